// Stand-in for Google Play Billing's BillingClientImpl (billing is not served here). It sells
// nothing: the store holds no purchase for this device, so a purchase flow ends as cancelled by
// the user (code 1) and a purchases query answers an empty list. The connection itself sets up
// (code 0) and products are answered from the query, so the app's flow runs up to the store's
// answer. Listeners are called on the main looper, as the library does. Only a test may put a
// purchase into OWNED (to see the paid path); nothing else in the program writes it.
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

import options.PendingOptions;
import setup.ClientBuilder;

public class BillingConnection implements RequestHandle, StoreClient {

    /** The purchases the store holds for this device: none. Tests alone add to it. */
    public static final List<Purchase> OWNED = new CopyOnWriteArrayList<>();

    private final PurchasesListener purchasesListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;
    private boolean connected;

    public BillingConnection(PendingOptions pending, Context context, PurchasesListener purchasesListener, ClientBuilder builder) {
        this.purchasesListener = purchasesListener;
    }

    public BillingConnection(PendingOptions pending, Context context, ClientBuilder builder) {
        this(pending, context, null, builder);
    }

    public void startConnection(BillingStateListener listener) {
        connected = true;
        handler.post(() -> listener.onBillingSetupFinished(new SetupResult(0, "")));
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void disconnect() {
        connected = false;
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    /** Answers one product for each one asked for, built from the query. */
    @Override
    public void queryProducts(ProductQueryParams params, ProductsListener listener) {
        List<ProductInfo> products = new ArrayList<>();
        if (params.productList != null) {
            for (Object item : params.productList) {
                ProductEntry entry = (ProductEntry) item;
                try {
                    products.add(new ProductInfo(new JSONObject().put("productId", entry.productId).put("type", entry.productType)));
                } catch (JSONException ignored) {
                }
            }
        }
        BillingResponse result = connected ? new BillingResponse(0, "") : unavailableResult();
        handler.post(() -> listener.onProductsResult(result, result.code == 0 ? products : new ArrayList<>()));
    }

    /** Starts a purchase: it ends, through the purchases listener, unpaid (cancelled). */
    public BillingResponse launchFlow(Activity activity, FlowParams params) {
        if (!connected) {
            return unavailableResult();
        }
        List<Purchase> owned = new ArrayList<>(OWNED);
        BillingResponse result = owned.isEmpty() ? new BillingResponse(1, "User canceled") : new BillingResponse(0, "");
        if (purchasesListener != null) {
            handler.post(() -> purchasesListener.onPurchasesUpdated(result, owned.isEmpty() ? null : owned));
        }
        return new BillingResponse(0, "");
    }

    public void acknowledge(AcknowledgeParams params, AcknowledgeResultListener listener) {
        BillingResponse result = connected ? new BillingResponse(0, "") : unavailableResult();
        handler.post(() -> listener.onAcknowledgeResult(result));
    }

    /** The purchases the store holds (none unless a test added one). */
    public List<Purchase> queryPurchases() {
        return new ArrayList<>(OWNED);
    }

    /**
     * Runs the task on the executor; when it is not done before the timeout, it is cancelled and
     * onTimeout runs on the handler. Null when the executor refuses the task.
     */
    public static Future runAsync(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler, ExecutorService executor) {
        final Future future;
        try {
            future = executor.submit(task);
        } catch (RejectedExecutionException e) {
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, (long) (timeoutMillis * 0.95));
        return future;
    }

    public Handler callbackHandler() {
        return handler;
    }

    public synchronized ExecutorService executor() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor(r -> {
                Thread thread = new Thread(r, "billing");
                thread.setDaemon(true);
                return thread;
            });
        }
        return executor;
    }

    public BillingResponse unavailableResult() {
        return new BillingResponse(connected ? 2 : -1, connected ? "Service unavailable" : "Service disconnected");
    }

    public void logResult(int reason, int operation, BillingResponse result) {
        Log.d("BillingClient", "operation " + operation + " reason " + reason + ": " + result.code + " " + result.message);
    }
}
