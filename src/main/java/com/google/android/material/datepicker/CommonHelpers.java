package com.google.android.material.datepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import io.realm.Realm;
import io.realm.RealmModel;

/**
 * The project's own small helpers that R8 merged into one class (parked in a library package):
 * inflating an item layout, the first stored object whose field has a value, string joins, and
 * removing a fragment in a committed transaction.
 */
public final class CommonHelpers {
    private CommonHelpers() {
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static <E extends RealmModel> E findFirst(Realm realm, Class<E> type, String field, String value) {
        return realm.where(type).equalTo(field, value).findFirst();
    }

    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static void removeFragment(FragmentTransaction transaction, Fragment fragment, String name, boolean allowStateLoss) {
        transaction.remove(fragment);
        transaction.addToBackStack(name);
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }
}
