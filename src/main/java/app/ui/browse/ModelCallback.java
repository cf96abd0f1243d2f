package app.ui.browse;

import kotlin.jvm.functions.Function3;

import ixbeza.player4k.models.BaseModel;

/**
 * Forwards the index, flag and model to the adapter's card listener, together with the fixed
 * position i. It always returns null.
 */
public final class ModelCallback implements Function3 {

     public final LiveCategoryAdapter adapter;
     public final int i;

     public ModelCallback(LiveCategoryAdapter liveCategoryAdapter, int i) {
        this.adapter = liveCategoryAdapter;
        this.i = i;
    }

    @Override
    public final Object invoke(Object indexObject, Object flagObject, Object modelObject) {
        Integer num = (Integer) indexObject;
        Boolean bool = (Boolean) flagObject;
        BaseModel model = (BaseModel) modelObject;
        this.adapter.cardListener.onResult(this.i, num, bool, model);
        return null;
    }
}
