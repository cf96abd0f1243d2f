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
    public final int kind; 
    public final BaseActivity loader; 
    public final CountDownLatch latch; 
    public final int attempt;
    public LoadCallback(BaseActivity loader, CountDownLatch latch, int attempt, int kind) {
        this.kind = kind; this.loader = loader; this.latch = latch; this.attempt = attempt; }
    @Override public final void onFailure(Call call, Throwable t) {
        switch (kind) {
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
            if(response.isSuccessful()&&response.body()!=null&&!((List<?>)response.body()).isEmpty()) {
                List<String> dl=loader.appSettings.getSavedFavoriteMovies();
                List<ResumeModel> rl=loader.appSettings.getMovieModels();
                try{Realm rr=Realm.getDefaultInstance();rr.executeTransaction(new ResponseSaveTransaction(response, 0));if(!dl.isEmpty())for(String id:dl)rr.executeTransaction(new com.google.gson.internal.MarkByNameTransaction(id, 7));if(!rl.isEmpty())for(ResumeModel m:rl)rr.executeTransaction(new MovieResumeTransaction(m, 1));rr.close();}catch(Exception e){}
                latch.countDown();loader.notifyLoaded(latch);
            } else{new Handler(Looper.getMainLooper()).postDelayed(()->loader.retryMovies(call,latch,attempt+1),1000);}
            break;
        case 1:
            if(response.isSuccessful()&&response.body()!=null&&!((List<?>)response.body()).isEmpty()) {
                List<ResumeSeriesModel> body=(List<ResumeSeriesModel>)response.body();
                List<String> dl=loader.appSettings.getSavedFavoriteSeries();
                List<ResumeSeriesModel> rl=loader.appSettings.getSeriesModels();
                try{Realm rr=Realm.getDefaultInstance();rr.executeTransaction(new RealmInsertTransaction(4, body));if(!dl.isEmpty())for(String id:dl)rr.executeTransaction(new com.google.gson.internal.MarkByNameTransaction(id, 9));if(!rl.isEmpty())for(ResumeSeriesModel m:rl)rr.executeTransactionAsync(new SeriesResumeTransaction(m, 2),(Realm.Transaction.OnSuccess)null);rr.close();}catch(Exception e){}
                latch.countDown();loader.notifyLoaded(latch);
            } else{new Handler(Looper.getMainLooper()).postDelayed(()->loader.retrySeries(call,latch,attempt+1),1000);}
            break;
        case 2:
            if(response.isSuccessful()&&response.body()!=null){
                List<CategoryModel> fb=(List<CategoryModel>) response.body();
                for(int i=0;i<fb.size();i++) fb.get(i).setType(CategoryType.LIVE);
                fb.add(0,new CategoryModel("resume_id",loader.strings.getRecently_viewed(),CategoryType.LIVE));
                fb.add(1,new CategoryModel("all_id",loader.strings.getAll(),CategoryType.LIVE));
                fb.add(2,new CategoryModel("fav_id",loader.strings.getFavorite(),CategoryType.LIVE));
                fb.add(3,new CategoryModel("lock_id",loader.strings.getLock(),CategoryType.LIVE));
                List<String> cCats=loader.appSettings.getCustomGroups();
                int ck=6000;for(int i=0;i<cCats.size();i++){fb.add(i+4,new CategoryModel(String.valueOf(ck),cCats.get(i),CategoryType.LIVE));ck+=1000;}
                // collect the ids of adult categories
                for(CategoryModel cm:fb){String cn=cm.getName().toLowerCase();if(cn.contains("adult")||cn.contains("xxx")||cn.contains("porn"))ScKitConfig.pendingQueue.add(cm.getId());}
                loader.appSettings.saveLiveCategories(fb);latch.countDown();loader.notifyLoaded(latch);
            } else{new Handler(Looper.getMainLooper()).postDelayed(()->loader.retryLiveCategories(call,latch,attempt+1),1000);}
            break;
        case 3:
            if(response.isSuccessful()&&response.body()!=null){
                List<CategoryModel> fb=(List<CategoryModel>) response.body();
                for(int i=0;i<fb.size();i++) fb.get(i).setType(CategoryType.VOD);
                fb.add(0,new CategoryModel("resume_id",loader.strings.getResume_to_watch(),CategoryType.VOD));
                fb.add(1,new CategoryModel("all_id",loader.strings.getAll(),CategoryType.VOD));
                fb.add(2,new CategoryModel("fav_id",loader.strings.getFavorite(),CategoryType.VOD));
                loader.appSettings.saveVodCategories(fb);
                for(CategoryModel cm:fb){String cn=cm.getName().toLowerCase();if(cn.contains("adult")||cn.contains("xxx")||cn.contains("porn"))ScKitConfig.completedQueue.add(cm.getId());}
                latch.countDown();loader.notifyLoaded(latch);
            } else{new Handler(Looper.getMainLooper()).postDelayed(()->loader.retryVodCategories(call,latch,attempt+1),1000);}
            break;
        case 4:
            if(response.isSuccessful()&&response.body()!=null){
                List<CategoryModel> fb=(List<CategoryModel>) response.body();
                for(int i=0;i<fb.size();i++) fb.get(i).setType(CategoryType.SERIES);
                fb.add(0,new CategoryModel("resume_id",loader.strings.getRecently_viewed(),CategoryType.SERIES));
                fb.add(1,new CategoryModel("all_id",loader.strings.getAll(),CategoryType.SERIES));
                fb.add(2,new CategoryModel("fav_id",loader.strings.getFavorite(),CategoryType.SERIES));
                loader.appSettings.saveSeriesCategories(fb);latch.countDown();loader.notifyLoaded(latch);
            } else{new Handler(Looper.getMainLooper()).postDelayed(()->loader.retrySeriesCategories(call,latch,attempt+1),1000);}
            break;
        default:
            if(response.isSuccessful()&&response.body()!=null&&!((List<?>)response.body()).isEmpty()) {
                List<String> dl12=loader.appSettings.getSavedFavoriteIds();List<String> dl13=loader.appSettings.getSavedLockedIds();
                try{Realm rr=Realm.getDefaultInstance();rr.executeTransaction(new ResponseSaveTransaction(response, 2));if(!dl12.isEmpty())for(String id:dl12)rr.executeTransaction(new com.google.gson.internal.MarkByNameTransaction(id, 12));if(!dl13.isEmpty())for(String id:dl13)rr.executeTransaction(new com.google.gson.internal.MarkByNameTransaction(id, 13));rr.close();}catch(Exception e){}
                latch.countDown();loader.notifyLoaded(latch);
            } else{new Handler(Looper.getMainLooper()).postDelayed(()->loader.retryChannels(call,latch,attempt+1),1000);}
            break;
        }
    }
}
