/*
 * Does two unrelated jobs, chosen by the constructor. Built from a directory, it keeps a cache
 * index in a file with a backup copy. storeFully writes a versioned, checksummed list of entries,
 * load reads it back into a key map and an id table, and the connected flag tracks unsaved changes
 * in between. Built from an activity and a callback, it opens a billing connection and launches a
 * purchase for the product in productDetails. It acknowledges purchases arriving through
 * onPurchasesUpdated or queryExistingPurchases and reports results via AcknowledgeListener. Fields
 * hold different types in each role, so a method works only in the role whose casts match.
 */
package ixbeza.player4k.base.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.leanback.widget.SharedCallbacks;

import ixbeza.player4k.base.BaseActivity;

import billing.AcknowledgeParams;
import billing.BillingConnection;
import billing.BillingResponse;
import billing.ExtendedConnection;
import billing.FlowParams;
import billing.ProductInfo;
import billing.ProductParams;
import billing.PurchasesListener;
import billing.PurchasesQuery;

import cache.CachedEntry;
import androidx.media3.datasource.cache.DefaultContentMetadata;
import cache.IndexStorage;
import androidx.media3.datasource.cache.ContentMetadataMutations;
import androidx.media3.datasource.cache.ContentMetadata;
import cache.ReusableOutputStream;

import codec.MetadataCodec;

import com.android.billingclient.api.Purchase;

import compat.UpdateParams;

import files.SafeFile;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import options.PendingOptions;

import params.ProductParamsBuilder;

import setup.ClientBuilder;

import tasks.TimeoutCallback;

import androidx.media3.common.util.Assertions;
import util.FileOutput;
import androidx.media3.common.util.Util;

public final class BillingManager implements IndexStorage, PurchasesListener {

    /**
     * Holds the activity in the billing role and a Cipher in the index role. The file constructor
     * leaves it null, so load treats an encrypted index as unreadable.
     */
    public final Object context;
    /**
     * Holds the ProductInfo that launchPurchaseFlow uses in the billing role. In the index role it
     * holds the ReusableOutputStream that storeFully creates once and then resets onto each new
     * file write.
     */
    public Object productDetails;
    /**
     * The BillingCallback in the billing role; load reads it as the SecretKeySpec for decrypting
     * an index.
     */
    public final Object listener;
    /**
     * Either a SafeFile holding the index file and its backup, or the BillingConnection.
     */
    public final Object client;
    /**
     * In the index role, true while entries have changed since the last full write: onUpdate and
     * onRemove set it, storeFully clears it, and load requires it to be false. launchPurchaseFlow
     * refuses to run while it is false.
     */
    public boolean connected;

    /**
     * Index role: only the file pair is set and no cipher or key is given, so writes are plain and
     * encrypted files cannot be read.
     */
    public BillingManager(File cacheDir) {
        this.context = null;
        this.listener = null;
        this.client = new SafeFile(cacheDir);
    }

    /**
     * Builds the billing client with this object as purchases listener and pending purchases
     * enabled for one-time products, then starts connecting. The SharedCallbacks passed to
     * startConnection receive the connection outcome. A null activity throws
     * IllegalArgumentException.
     */
    public BillingManager(BaseActivity activity_p, BillingCallback listener_p) {
        this.connected = false;
        context = activity_p;
        listener = listener_p;

        ClientBuilder context9 = new ClientBuilder(activity_p);
        context9.listener = this;
        context9.pendingPurchases = new PendingOptions(0);

        if (activity_p == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (context9.listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (context9.pendingPurchases == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }

        BillingConnection connection;
        if (context9.listener != null) {
            PendingOptions pending = (PendingOptions) context9.pendingPurchases;
            BillingManager purchasesListener = (BillingManager) context9.listener;
            // An extended builder gets an ExtendedConnection, otherwise a plain BillingConnection;
            // both take this object as purchases listener.
            if (context9.isExtended()) {
                connection = new ExtendedConnection(pending, activity_p, purchasesListener, context9);
            } else {
                connection = new BillingConnection(pending, activity_p, purchasesListener, context9);
            }
        } else {
            PendingOptions pending = (PendingOptions) context9.pendingPurchases;
            if (context9.isExtended()) {
                connection = new ExtendedConnection(pending, activity_p, context9);
            } else {
                connection = new BillingConnection(pending, activity_p, context9);
            }
        }

        this.client = connection;

        connection.startConnection(new SharedCallbacks(22, this));
    }

    @Override
    public void delete() {
        SafeFile context3 = (SafeFile) this.client;
        ((File) context3.baseFile).delete();
        ((File) context3.backupFile).delete();
    }

    @Override
    public void onUpdate(CachedEntry context) {
        this.connected = true;
    }

    @Override
    public void onRemove(CachedEntry context, boolean mediaOnly) {
        this.connected = true;
    }

    /**
     * Combines id, key and metadata as value*31 + part. Version 1 stored only a content length, so
     * that long is folded into an int by xoring its halves. For example, id 5, key hash 10 and
     * length 0x100000002 give 5*31+10 = 165, then 165*31 + (2 ^ 1) = 5118. Version 2 uses the
     * metadata hash instead.
     */
    public static int entryHash(CachedEntry data, int version) {
        int _result = data.id;
        _result = _result * 31 + data.key.hashCode();
        if (version < 2) {
            long length = ContentMetadata.getContentLength(data.metadata);
            _result = _result * 31 + (int) (length ^ (length >>> 32));
        } else {
            _result = _result * 31 + data.metadata.hashCode();
        }
        return _result;
    }

    /**
     * Reads one entry in the order storeFully writes it: id, UTF key, then metadata. Before
     * version 2 only a length was stored, so metadata is rebuilt holding that length under
     * exo_len.
     */
    public static CachedEntry readEntry(int version, DataInputStream input) throws IOException {
        final int context4 = input.readInt();
        final String context5 = input.readUTF();
        DefaultContentMetadata context6;
        if (version < 2) {
            long length = input.readLong();
            ContentMetadataMutations _length = new ContentMetadataMutations();
            _length.set("exo_len", length);
            context6 = DefaultContentMetadata.EMPTY.copyWithMutationsApplied(_length);
        } else {
            context6 = MetadataCodec.read(input);
        }
        return new CachedEntry(context4, context5, context6);
    }


    @Override
    public void storeFully(HashMap context6) throws IOException {
        final SafeFile dir = (SafeFile) this.client;
        DataOutputStream context87 = null;
        try {
            final FileOutput context86 = dir.startWrite();
            ReusableOutputStream buffer = (ReusableOutputStream) this.productDetails;
            if (buffer == null) {
                this.productDetails = new ReusableOutputStream(context86);
            } else {
                buffer.reset(context86);
            }
            context87 = new DataOutputStream((ReusableOutputStream) this.productDetails);
            int context32 = 2;
            context87.writeInt(context32);
            int context33 = 0;
            context87.writeInt(context33);
            context87.writeInt(context6.size());
            for (Object value : context6.values()) {
                CachedEntry context = (CachedEntry) value;
                context87.writeInt(context.id);
                context87.writeUTF(context.key);
                MetadataCodec.write(context.metadata, context87);
                context33 += entryHash(context, context32);
            }
            context87.writeInt(context33);
            context87.close();
            ((File) dir.backupFile).delete();
        } catch (Throwable context47) {
            Util.closeQuietly(context87);
            throw context47;
        }
        int sdk = Util.SDK_INT;
        // Everything is on disk now, so storeIncremental writes nothing until the next change.
        this.connected = false;
    }

    @Override
    public void init(long maxUid) {
    }

    @Override
    public boolean exists() {
        final SafeFile size = (SafeFile) this.client;
        return ((File) size.baseFile).exists() || ((File) size.backupFile).exists();
    }


    @Override
    public void storeIncremental(HashMap context6) throws IOException {
        // Skips the write when nothing changed since the last one.
        if (!this.connected) {
            return;
        }
        storeFully(context6);
    }

    @Override
    public void load(HashMap context6, SparseArray context7) {
        Assertions.checkState(!this.connected);

        final Cipher context2 = (Cipher) this.context;
        final SafeFile context3 = (SafeFile) this.client;

        final File context4 = (File) context3.baseFile;
        final File context5 = (File) context3.baseFile;
        final File context9 = (File) context3.backupFile;

        if (!context4.exists() && !context9.exists()) {
            return;
        }

        DataInputStream context18 = null;
        try {
            // A leftover backup wins over the base file: the base is deleted and the backup takes
            // its name before reading.
            if (context9.exists()) {
                context5.delete();
                context9.renameTo(context5);
            }

            final BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(context5));

            DataInputStream input = new DataInputStream(bufferedInputStream);

            context18 = input;

            int version = input.readInt();

            // Only versions 0 to 2 are read; any other value goes straight to discarding the
            // index.
            if (version >= 0 && version <= 2) {
                boolean readable = true;

                // Bit 0 of the flags marks an encrypted index.
                if ((input.readInt() & 1) != 0) {
                    if (context2 == null) {
                        readable = false;
                    } else {
                        // An encrypted index stores a 16-byte IV right after the flags. The rest
                        // is decrypted with the key, mode 2 being Cipher.DECRYPT_MODE.
                        byte[] initializationVector = new byte[16];

                        input.readFully(initializationVector);

                        IvParameterSpec ivParameterSpec = new IvParameterSpec(initializationVector);

                        try {
                            SecretKeySpec secretKey = (SecretKeySpec) this.listener;
                            int sdk = Util.SDK_INT;
                            context2.init(2, secretKey, ivParameterSpec);
                        } catch (InvalidKeyException | InvalidAlgorithmParameterException exception) {
                            throw new IllegalStateException(exception);
                        }

                        // Decryption wraps the same buffered stream after the IV has been consumed
                        // and replaces input, so the entries and the hash are both read decrypted.
                        // context18 follows it so that finally closes the outer stream.
                        DataInputStream clearCache = new DataInputStream(new CipherInputStream(bufferedInputStream, context2));


                        input = clearCache;

                        context18 = clearCache;
                    }
                }

                if (readable) {
                    int count = input.readInt();

                    int hashCode = 0;

                    for (int i = 0; i < count; i++) {
                        CachedEntry element = readEntry(version, input);
                        String key = element.key;
                        context6.put(key, element);
                        context7.put(element.id, key);
                        hashCode += entryHash(element, version);
                    }


                    int hash = input.readInt();

                    // The stream must end right after the hash; extra bytes make the file count as
                    // damaged.
                    boolean eof = input.read() == -1;

                    if (hash == hashCode && eof) {
                        return;
                    }
                }
            }
        } catch (IOException ignored) {
            // An unreadable index is discarded below.
        } finally {
            if (context18 != null) {
                Util.closeQuietly(context18);
            }
        }
        context6.clear();
        context7.clear();
        context5.delete();
        context9.delete();
    }


    /**
     * Starts the purchase screen for the single product in productDetails, using the product's
     * offer token when it has one. If not connected, or if no product is set, it logs and returns.
     */
    public void launchPurchaseFlow() {
        if (!this.connected) {
            Log.e("BillingManager", "Billing service not connected yet");
            return;
        }

        ProductInfo details = (ProductInfo) this.productDetails;
        if (details == null) {
            Log.e("BillingManager", "No product details available yet");
            return;
        }

        ProductParamsBuilder paramsBuilder = new ProductParamsBuilder(14);
        paramsBuilder.product = details;
        if (details.offer() != null) {
            String offerToken = details.offer().offerToken;
            if (offerToken != null) {
                paramsBuilder.offerToken = offerToken;
            }
        }
        if (paramsBuilder.product == null) {
            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
        }

        List productList = Collections.singletonList(new ProductParams(paramsBuilder));
        ArrayList products = new ArrayList<>(productList);
        boolean empty = products.isEmpty();
        if (empty) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        int size = products.size();
        for (int index = 0; index < size; index++) {
            if (products.get(index) == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
        }

        FlowParams flowParams = new FlowParams();
        // Records whether the product's JSON carries a non-empty packageName.
        flowParams.hasPackageName = !empty && !((ProductParams) products.get(0)).product.json.optString("packageName").isEmpty();
        boolean hasOldPurchase = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null);
        boolean noExternalId = TextUtils.isEmpty(null);
        if (hasOldPurchase && !noExternalId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        flowParams.updateParams = new UpdateParams(3);
        flowParams.extras = new ArrayList<>();
        flowParams.products = com.google.android.gms.internal.play_billing.r_2.j(products);

        BillingResponse context11 = ((BillingConnection) this.client).launchFlow((Activity) context, flowParams);
        Log.d("BillingManager", "Launch billing result: " + context11.code);

        // Code 7 means the item is already owned, so owned purchases are queried and still get
        // acknowledged.
        if (context11.code == 7) {
            Log.w("BillingManager", "Item already owned! Querying existing purchases...");
            queryExistingPurchases();
        }

    }

    /**
     * Queries the purchases the user already owns and acknowledges them.
     */
    public void queryExistingPurchases() {
        BillingConnection connection = (BillingConnection) this.client;
        AcknowledgeListener callback = new AcknowledgeListener(this);

        // Runs the query through runAsync with a 30-second limit, giving a TimeoutCallback the
        // same callback. A null return means the query did not start, so the unavailable result is
        // logged and handed straight to the callback.
        if (BillingConnection.runAsync(new PurchasesQuery(connection, callback), 30000L,
                new TimeoutCallback(connection, 7, callback), connection.callbackHandler(), connection.executor()) == null) {
            BillingResponse result = connection.unavailableResult();
            connection.logResult(25, 9, result);
            com.google.android.gms.internal.play_billing.p_2 emptyRef = com.google.android.gms.internal.play_billing.r_2.r;
            callback.onQueryPurchasesResult(result, com.google.android.gms.internal.play_billing.v_2.u);
        }
    }

    /**
     * Acknowledges a purchase that is not in state 4 and not yet acknowledged.
     */
    public void acknowledgePurchase(Purchase purchase) {
        // A purchase missing purchaseState counts as state 1 and continues. One missing the
        // acknowledged flag counts as acknowledged and is left alone.
        if (purchase.c.optInt("purchaseState", 1) != 4) {
            if (!purchase.c.optBoolean("acknowledged", true)) {

                // Prefers the token field and falls back to purchaseToken.
                String purchase_token = purchase.c.optString("token", purchase.c.optString("purchaseToken"));

                if (purchase_token == null) throw new IllegalArgumentException("Purchase token must be set");

                // The outcome goes to a new AcknowledgeListener, which reports success or the
                // error to the BillingCallback.
                AcknowledgeParams manager = new AcknowledgeParams(0);

                manager.purchaseToken = purchase_token;

                ((BillingConnection) this.client).acknowledge(manager, new AcknowledgeListener(this));
            } else {
                Log.d("BillingManager", "Purchase already acknowledged");
            }
        }
    }

    /**
     * Code 0 with a list acknowledges each purchase, while code 0 with a null list falls through
     * to the generic failure. Code 7 (already owned) re-queries owned purchases. Code 1 reports a
     * cancel, and any other code reports the result message.
     */
    public void onPurchasesUpdated(BillingResponse billingResult, List purchases) {
        BillingCallback listener = (BillingCallback) this.listener;

        int responseCode = billingResult.code;

        if (responseCode == 0 && purchases != null) {

            for (Purchase purchase : (List<Purchase>) purchases) {

                acknowledgePurchase(purchase);

            }
            return;
        }

        if (responseCode == 7) {
            queryExistingPurchases();
            return;
        }

        if (responseCode == 1) {
            listener.onError("Purchase canceled by user");
            return;
        }

        listener.onError("Purchase failed: " + billingResult.message);
    }
}
