package ixbeza.player4k.models;

import com.google.gson.annotations.SerializedName;
import ixbeza.player4k.base.CategoryType;
import java.io.Serializable;

/** A category of live channels, movies or series (get_*_categories), or one the app adds. */
public class CategoryModel implements Serializable {

    @SerializedName("category_id")
    private String category_id;

    @SerializedName("category_name")
    private String category_name;

    @SerializedName("parent_id")
    private String parent_id;

    private CategoryType type;

    public CategoryModel() {
    }

    public CategoryModel(String id, String name, CategoryType type) {
        this.category_id = id;
        this.category_name = name;
        this.type = type;
    }

    public String getId() {
        return category_id;
    }

    public String getName() {
        return category_name;
    }

    public void setName(String category_name) {
        this.category_name = category_name;
    }

    public CategoryType getType() {
        return type;
    }

    public void setType(CategoryType type) {
        this.type = type;
    }
}
