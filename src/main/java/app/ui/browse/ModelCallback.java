package app.ui.browse;

import kotlin.jvm.functions.Function3;

import ixbeza.player4k.models.BaseModel;

/**
 * Forwards the index, clicked flag and model to the adapter's card listener, together with the fixed
 * position rowPosition. It always returns null.
 */
public final class ModelCallback implements Function3 {

     public final LiveCategoryAdapter adapter;
     public final int rowPosition;

     public ModelCallback(LiveCategoryAdapter liveCategoryAdapter, int rowPosition) {
        this.adapter = liveCategoryAdapter;
        this.rowPosition = rowPosition;
    }

    @Override
    public final Object invoke(Object indexObject, Object clickedObject, Object modelObject) {
        Integer index = (Integer) indexObject;
        Boolean clicked = (Boolean) clickedObject;
        BaseModel model = (BaseModel) modelObject;
        this.adapter.cardListener.onResult(this.rowPosition, index, clicked, model);
        return null;
    }
}
