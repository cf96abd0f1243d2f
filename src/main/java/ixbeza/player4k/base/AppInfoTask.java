package ixbeza.player4k.base;

import reflect.TypeReference;

import ixbeza.player4k.models.AppInfoModel;

class AppInfoTask extends TypeReference<AppInfoModel> {
    public AppInfoTask() {}
}
