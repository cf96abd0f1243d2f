/*
 * Captures the generic AppInfoModel type so Gson can deserialize it.
 */
package ixbeza.player4k.base;

import com.google.gson.reflect.TypeToken;

import ixbeza.player4k.models.AppInfoModel;

class AppInfoTask extends TypeToken<AppInfoModel> {
    public AppInfoTask() {}
}
