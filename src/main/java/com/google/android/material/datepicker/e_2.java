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
public final class e_2 {
    private e_2() {
    }

    public static View a(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static <E extends RealmModel> E b(Realm realm, Class<E> type, String field, String value) {
        return realm.where(type).equalTo(field, value).findFirst();
    }

    public static String c(int value, String prefix) {
        return prefix + value;
    }

    public static String e(String first, String second) {
        return first + second;
    }

    public static String f(String first, String second, String third) {
        return first + second + third;
    }

    public static void i(FragmentTransaction transaction, Fragment fragment, String name, boolean allowStateLoss) {
        transaction.remove(fragment);
        transaction.addToBackStack(name);
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }
}
