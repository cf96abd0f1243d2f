/*
 * Handles the Retrofit results of the startup content loads, one instance per request, with kind
 * choosing the branch: 0 pairs with retryMovies, 1 with retrySeries, 2 with retryLiveCategories, 3
 * with retryVodCategories, 4 with retrySeriesCategories, and anything else with retryChannels. A
 * good response is stored, in Realm for item lists or in app settings for category lists, and
 * saved favourites, locks or resume data are reapplied. Then the shared CountDownLatch is counted
 * down and passed to the loader's notifyLoaded. A failure or rejected response schedules the
 * matching retry method on the main thread after one second, with attempt raised by one.
 */
package ixbeza.player4k.base;

import android.os.Handler;
import android.os.Looper;

import io.realm.Realm;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ixbeza.player4k.models.CategoryModel;
import ixbeza.player4k.models.ResumeModel;
import ixbeza.player4k.models.ResumeSeriesModel;

public final class LoadCallback implements Callback {
    /**
     * Picks the branch in both callbacks; negative values and values above 4 all fall to the
     * channel branch.
     */
    public final int kind; 
    public final BaseActivity loader; 
    public final CountDownLatch latch; 
    /**
     * The number of earlier tries for this request; it is only passed on, raised by one, and never
     * compared here, so this class sets no retry limit.
     */
    public final int attempt;
    public LoadCallback(BaseActivity loader, CountDownLatch latch, int attempt, int kind) {
        this.kind = kind; this.loader = loader; this.latch = latch; this.attempt = attempt; }
    /**
     * Network or conversion failures get the same delayed retry as a rejected response, and no
     * branch here gives up after a number of tries.
     */
    @Override public final void onFailure(Call call, Throwable t) {
        switch (kind) {
            // Posting through a main-looper Handler delays the retry by 1000 ms without blocking
            // the calling thread.
            case 0: new Handler(Looper.getMainLooper()).postDelayed(()->loader.retryMovies(call,latch,attempt+1),1000);break;
            case 1: new Handler(Looper.getMainLooper()).postDelayed(()->loader.retrySeries(call,latch,attempt+1),1000);break;
            case 2: new Handler(Looper.getMainLooper()).postDelayed(()->loader.retryLiveCategories(call,latch,attempt+1),1000);break;
            case 3: new Handler(Looper.getMainLooper()).postDelayed(()->loader.retryVodCategories(call,latch,attempt+1),1000);break;
            case 4: new Handler(Looper.getMainLooper()).postDelayed(()->loader.retrySeriesCategories(call,latch,attempt+1),1000);break;
            default: new Handler(Looper.getMainLooper()).postDelayed(()->loader.retryChannels(call,latch,attempt+1),1000);break;
        }
    }
    @Override public final void onResponse(Call call, Response response) {
        switch (kind) {
        case 0:
            // Movie and series lists also need a non-empty body, so an empty list is retried like
            // a failure, while the category branches accept an empty list.
            if(response.isSuccessful()&&response.body()!=null&&!((List<?>)response.body()).isEmpty()) {
                // Favourites and resume positions are read from settings before Realm is opened,
                // then reapplied with one transaction per id or resume entry.
                List<String> favoriteIds=loader.appSettings.getSavedFavoriteMovies();
                List<ResumeModel> resumeModels=loader.appSettings.getMovieModels();
                // Saving runs first and the marking transactions after it, each committed on its
                // own; an exception skips the remaining steps, but the latch is still counted down
                // below.
                try{Realm realm=Realm.getDefaultInstance();realm.executeTransaction(new ResponseSaveTransaction(response, 0));if(!favoriteIds.isEmpty())for(String id:favoriteIds)realm.executeTransaction(new com.google.gson.internal.MarkByNameTransaction(id, 7));if(!resumeModels.isEmpty())for(ResumeModel resume:resumeModels)realm.executeTransaction(new MovieResumeTransaction(resume, 1));realm.close();}catch(Exception e){}
                // Each successful load counts the latch down exactly once before the loader is
                // notified.
                latch.countDown();loader.notifyLoaded(latch);
            } else{new Handler(Looper.getMainLooper()).postDelayed(()->loader.retryMovies(call,latch,attempt+1),1000);}
            break;
        case 1:
            if(response.isSuccessful()&&response.body()!=null&&!((List<?>)response.body()).isEmpty()) {
                List<ResumeSeriesModel> body=(List<ResumeSeriesModel>)response.body();
                List<String> favoriteIds=loader.appSettings.getSavedFavoriteSeries();
                List<ResumeSeriesModel> resumeModels=loader.appSettings.getSeriesModels();
                // Unlike movies, series resume entries use executeTransactionAsync with no success
                // listener, so they may still be running when the latch is counted down and the
                // loader notified.
                try{Realm realm=Realm.getDefaultInstance();realm.executeTransaction(new RealmInsertTransaction(4, body));if(!favoriteIds.isEmpty())for(String id:favoriteIds)realm.executeTransaction(new com.google.gson.internal.MarkByNameTransaction(id, 9));if(!resumeModels.isEmpty())for(ResumeSeriesModel resume:resumeModels)realm.executeTransactionAsync(new SeriesResumeTransaction(resume, 2),(Realm.Transaction.OnSuccess)null);realm.close();}catch(Exception e){}
                latch.countDown();loader.notifyLoaded(latch);
            } else{new Handler(Looper.getMainLooper()).postDelayed(()->loader.retrySeries(call,latch,attempt+1),1000);}
            break;
        case 2:
            if(response.isSuccessful()&&response.body()!=null){
                List<CategoryModel> categories=(List<CategoryModel>) response.body();
                // Server categories are tagged LIVE here; the built-in entries inserted next are
                // created already typed.
                for(int i=0;i<categories.size();i++) categories.get(i).setType(CategoryType.LIVE);
                // The fixed entries take indices 0 to 3 and push server categories back, so
                // recently viewed, all, favourite and lock always lead the list.
                categories.add(0,new CategoryModel("resume_id",loader.strings.getRecently_viewed(),CategoryType.LIVE));
                categories.add(1,new CategoryModel("all_id",loader.strings.getAll(),CategoryType.LIVE));
                categories.add(2,new CategoryModel("fav_id",loader.strings.getFavorite(),CategoryType.LIVE));
                categories.add(3,new CategoryModel("lock_id",loader.strings.getLock(),CategoryType.LIVE));
                List<String> customGroups=loader.appSettings.getCustomGroups();
                // Custom groups go in at index 4 onward, in saved order, with ids counting up from
                // 6000 in steps of 1000; with groups A and B, A gets id 6000 at index 4 and B gets
                // 7000 at index 5, both ahead of the server categories.
                int groupId=6000;for(int i=0;i<customGroups.size();i++){categories.add(i+4,new CategoryModel(String.valueOf(groupId),customGroups.get(i),CategoryType.LIVE));groupId+=1000;}
                // collect the ids of adult categories
                for(CategoryModel category:categories){String name=category.getName().toLowerCase();if(name.contains("adult")||name.contains("xxx")||name.contains("porn"))ScKitConfig.adultLiveCategoryIds.add(category.getId());}
                // The adult scan above covered the whole list, built-in and custom-group names
                // included, and it adds to a shared static collection that nothing here clears.
                loader.appSettings.saveLiveCategories(categories);latch.countDown();loader.notifyLoaded(latch);
            } else{new Handler(Looper.getMainLooper()).postDelayed(()->loader.retryLiveCategories(call,latch,attempt+1),1000);}
            break;
        case 3:
            if(response.isSuccessful()&&response.body()!=null){
                List<CategoryModel> categories=(List<CategoryModel>) response.body();
                for(int i=0;i<categories.size();i++) categories.get(i).setType(CategoryType.VOD);
                // VOD and series lists get three fixed entries at indices 0 to 2, with no lock
                // entry and no custom groups.
                categories.add(0,new CategoryModel("resume_id",loader.strings.getResume_to_watch(),CategoryType.VOD));
                categories.add(1,new CategoryModel("all_id",loader.strings.getAll(),CategoryType.VOD));
                categories.add(2,new CategoryModel("fav_id",loader.strings.getFavorite(),CategoryType.VOD));
                loader.appSettings.saveVodCategories(categories);
                // The scan only reads names, so running it after saving changes nothing that was
                // stored.
                for(CategoryModel category:categories){String name=category.getName().toLowerCase();if(name.contains("adult")||name.contains("xxx")||name.contains("porn"))ScKitConfig.adultVodCategoryIds.add(category.getId());}
                latch.countDown();loader.notifyLoaded(latch);
            } else{new Handler(Looper.getMainLooper()).postDelayed(()->loader.retryVodCategories(call,latch,attempt+1),1000);}
            break;
        case 4:
            if(response.isSuccessful()&&response.body()!=null){
                List<CategoryModel> categories=(List<CategoryModel>) response.body();
                // Series categories get no adult scan.
                for(int i=0;i<categories.size();i++) categories.get(i).setType(CategoryType.SERIES);
                categories.add(0,new CategoryModel("resume_id",loader.strings.getRecently_viewed(),CategoryType.SERIES));
                categories.add(1,new CategoryModel("all_id",loader.strings.getAll(),CategoryType.SERIES));
                categories.add(2,new CategoryModel("fav_id",loader.strings.getFavorite(),CategoryType.SERIES));
                loader.appSettings.saveSeriesCategories(categories);latch.countDown();loader.notifyLoaded(latch);
            } else{new Handler(Looper.getMainLooper()).postDelayed(()->loader.retrySeriesCategories(call,latch,attempt+1),1000);}
            break;
        default:
            // Channels reapply both saved favourite ids and saved locked ids after the list is
            // stored, each id in its own transaction.
            if(response.isSuccessful()&&response.body()!=null&&!((List<?>)response.body()).isEmpty()) {
                List<String> favoriteIds=loader.appSettings.getSavedFavoriteIds();List<String> lockedIds=loader.appSettings.getSavedLockedIds();
                try{Realm realm=Realm.getDefaultInstance();realm.executeTransaction(new ResponseSaveTransaction(response, 2));if(!favoriteIds.isEmpty())for(String id:favoriteIds)realm.executeTransaction(new com.google.gson.internal.MarkByNameTransaction(id, 12));if(!lockedIds.isEmpty())for(String id:lockedIds)realm.executeTransaction(new com.google.gson.internal.MarkByNameTransaction(id, 13));realm.close();}catch(Exception e){}
                latch.countDown();loader.notifyLoaded(latch);
            } else{new Handler(Looper.getMainLooper()).postDelayed(()->loader.retryChannels(call,latch,attempt+1),1000);}
            break;
        }
    }
}
