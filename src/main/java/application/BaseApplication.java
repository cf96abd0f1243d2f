package application;

import android.app.Application;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** The app's Application base: sets up the store before any screen opens it. */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .allowQueriesOnUiThread(true)
                .allowWritesOnUiThread(true)
                .build());
    }
}
