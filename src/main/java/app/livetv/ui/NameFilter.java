package app.livetv.ui;

import java.util.function.Predicate;

import ixbeza.player4k.models.CategoryModel;

/** Keeps the categories whose name contains the (lower-case) text typed in the category search. */
public final class NameFilter implements Predicate {
    public final String text;
    public final int kind;

    public NameFilter(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public boolean test(Object item) {
        return ((CategoryModel) item).getName().toLowerCase().contains(this.text);
    }
}
