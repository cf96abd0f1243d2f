/*
 * Declares name, description, image, studio, category and validity accessors that every
 * implementing model must supply.
 */
package ixbeza.player4k.models;

import ixbeza.player4k.base.CategoryType;

public interface BaseModel {
    String getDescription();

    String getImage();

    String getName();

    CategoryType getCategoryType();

    String getStudio();

    boolean isValid();
}
