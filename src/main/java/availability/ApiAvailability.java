/*
 * Checks whether a required services package on the device is present, correctly signed, new
 * enough and enabled, and turns the outcome into an integer status and, for some statuses, an
 * Intent. checkAvailability asks the shared instance's resolveStatusCode for a status with a fixed
 * minimum version. On a non-zero status it asks getErrorIntent for an Intent, logs the code and
 * throws one of two checked exceptions, chosen by whether an Intent came back. resolveStatusCode
 * first validates a manifest meta-data integer, then compares package signatures and versions, and
 * finally looks at install sessions. State shared between calls lives in static fields of
 * AvailabilityFlags, SeriesFragment, DeviceType, SignatureVerifier and SignatureRegistry.
 */
package availability;

import ixbeza.player4k.R;
import A2.SeriesFragment;

import E2.DeviceType;

import F2.PackageWrapper;
import F2.PackageWrappers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesIncorrectManifestValueException;
import com.google.android.gms.common.GooglePlayServicesMissingManifestValueException;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import secure.strings.kit.runtime.util.lookup.StringLookup;

/**
 * The methods read no instance fields, so the single instance built in the static initializer
 * serves every caller.
 */
public class ApiAvailability
{
    /**
     * Appended to the client-type string in getErrorIntent and to the incorrect-value message;
     * resolveStatusCode compares the manifest value against the same literal.
     */
    public static final int sdkVersion;

    public static final ApiAvailability instance;

    static
    {
        // reads the flag so that AvailabilityFlags is initialised first
        final AtomicBoolean flag = AvailabilityFlags.statusFlag;
        sdkVersion = 12451000;
        instance = new ApiAvailability();
    }

    /**
     * Returns normally only when the status is 0. The two manifest exceptions and
     * IllegalArgumentException can also escape from resolveStatusCode; since they are not
     * declared, they must be unchecked.
     */
    public static void checkAvailability(final Context context)
            throws ServicesNotAvailableException, ServicesRepairableException
    {
        final AtomicBoolean flag = AvailabilityFlags.statusFlag;
        final ApiAvailability availability = ApiAvailability.instance;
        // 11925000 is the minimum version code. An installed package whose version code divided by
        // 1000 is below 11925 makes the status 2.
        final int resultCode = availability.resolveStatusCode(context, 11925000);
        if(resultCode != 0)
        {
            final Intent intent = availability.getErrorIntent(resultCode, context, StringLookup.lookup("ScKit-9ef7e91c3675c9e6e634002dcb8fd96f", "ScKit-d29d4332c33edd51"));
            final String message = new StringBuilder(StringLookup.lookup("ScKit-0b573feda008204a4ca980af838e67d717206f8c79263b588f74d45420792855cb5b539415b6cac0ae76ee866b9309d5", "ScKit-d29d4332c33edd51")).append(resultCode).toString();
            Log.e(StringLookup.lookup("ScKit-0b573feda008204a4ca980af838e67d7a6e0ecfc0e9c6dd5359a5bbf67b0671a", "ScKit-d29d4332c33edd51"), message);
            // getErrorIntent returns an Intent for each of 1, 2 and 3, so those codes end as
            // repairable. Any other non-zero code, such as 9 or 18, ends here as not available.
            if(intent == null)
            {
                throw new ServicesNotAvailableException();
            }
            throw new ServicesRepairableException(StringLookup.lookup("ScKit-ce0c90ea33944d5d222a668312601d30de19e07d7ccc25f0d9c1c16ae1cf4042719778fdf55dba43738190b1961f486d", "ScKit-d29d4332c33edd51"));
        }
    }

    /**
     * Maps a status to an Intent. For 1 and 2 it is either a fixed-package Intent when
     * DeviceType.check passes, or a URI Intent carrying a client-type query parameter. For 3 it is
     * an Intent whose data is a URI built from packageName4, and every other code gives null. The
     * packageName argument only feeds the client-type string.
     */
    public Intent getErrorIntent(final int errorCode, final Context context, final String packageName)
    {
        final String packageName4 = StringLookup.lookup("ScKit-f08ffdf752862cc96417e6d7a12a62aa51028caf2969d4af3aa011d6e4a19597", "ScKit-d29d4332c33edd51");
        switch(errorCode)
        {
            case 1:
            case 2:
            {
                // A null context skips this branch and also the later package-name and version
                // parts, while the separators are still appended.
                if(context != null && DeviceType.check(context))
                {
                    final Intent intent = new Intent(StringLookup.lookup("ScKit-f08ffdf752862cc96417e6d7a12a62aaef0effe27516b3df8ffdaf75ef87938d460f2a5b06df7595ad41048a1ae9860c4dce92454d94f4923c050f4eade4efca", "ScKit-d29d4332c33edd51"));
                    intent.setPackage(StringLookup.lookup("ScKit-2daf4c173c689af4f6cb9a81539b346d842a606891b2a534a9df54e4f18776fb", "ScKit-c363e7bde616f74a"));
                    return intent;
                }
                // The client-type string is a prefix, then sdkVersion, then three separator-led
                // parts: the caller's packageName, this app's package name and this app's
                // versionCode. Each part is left blank when unavailable, so with a null context
                // and a name N the string is prefix + 12451000 + sep + N + sep + sep.
                final StringBuilder builder = new StringBuilder(StringLookup.lookup("ScKit-9ccdf4976a1b29d63b897d3f8a6bd024", "ScKit-c363e7bde616f74a"));
                builder.append(ApiAvailability.sdkVersion);
                final String packageName2 = StringLookup.lookup("ScKit-23749eed0cc0920532315172ddc6e385", "ScKit-c363e7bde616f74a");
                builder.append(packageName2);
                if(!TextUtils.isEmpty(packageName))
                {
                    builder.append(packageName);
                }
                builder.append(packageName2);
                if(context != null)
                {
                    builder.append(context.getPackageName());
                }
                builder.append(packageName2);
                if(context != null)
                {
                    // If this app's own package info cannot be found, the version part is left
                    // blank instead of failing.
                    try
                    {
                        final PackageWrapper helper = PackageWrappers.get(context);
                        final String packageName3 = context.getPackageName();
                        final int versionCode = helper.context.getPackageManager().getPackageInfo(packageName3, 0).versionCode;
                        builder.append(versionCode);
                    }
                    catch(PackageManager.NameNotFoundException ex){}
                }
                final String gmsClientType = builder.toString();
                final Intent intent2 = new Intent(StringLookup.lookup("ScKit-0b6dc325d0c1ad3fbadd38188d04750edeb5ffa2a28d43784af5ea13ef1c654e", "ScKit-c363e7bde616f74a"));
                final Uri.Builder builder2 = Uri.parse(StringLookup.lookup("ScKit-8a5bd0321f3819082827aa54169607c5012f4bbf80b983fbdd193b2571aac95f", "ScKit-c363e7bde616f74a")).buildUpon().appendQueryParameter(StringLookup.lookup("ScKit-f6de1683eda069303623f3b261544ac0", "ScKit-c363e7bde616f74a"), packageName4);
                // The builder always holds at least the digits of sdkVersion, so this check always
                // passes and the parameter is always added.
                if(!TextUtils.isEmpty(gmsClientType))
                {
                    builder2.appendQueryParameter(StringLookup.lookup("ScKit-fff812d63d0f6fd841a763b8bfe4ecaf", "ScKit-c363e7bde616f74a"), gmsClientType);
                }
                intent2.setData(builder2.build());
                intent2.setPackage(StringLookup.lookup("ScKit-1d6213015d93f54d26be1a502796e4a79e97f397e19ab5905d7691e2b0d0744a", "ScKit-c363e7bde616f74a"));
                // FLAG_ACTIVITY_NEW_DOCUMENT
                intent2.addFlags(524288);
                return intent2;
            }
            case 3:
            {
                // Builds an opaque URI from a looked-up scheme and packageName4 with no fragment;
                // the caller's packageName is not used for this code.
                final Uri uri = Uri.fromParts(StringLookup.lookup("ScKit-22bf0cb729e533f5b29b38cb9ea03705", "ScKit-d29d4332c33edd51"), packageName4, null);
                final Intent intent3 = new Intent(StringLookup.lookup("ScKit-fe4a72c84018204635dc02fb297e91cb0f42a28f09e96a93462ec61b58a8b3c68d92127a22b1c47a540aaec5b23ed284", "ScKit-d29d4332c33edd51"));
                intent3.setData(uri);
                return intent3;
            }
            default:
            {
                return null;
            }
        }
    }

    /**
     * Returns 0 when the main package is trusted, at least the minimum version and enabled, 2 when
     * it is too old and 3 when it is disabled. It returns 9 when a signature test fails or the
     * extra package is absent. It returns 1 when the main package is missing, unless the session
     * or enabled-state checks at the end turn that into 18. availability is the minimum version
     * code, and a negative value throws.
     */
    public int resolveStatusCode(final Context context,
                                 final int availability)
    {
        final AtomicBoolean flag = AvailabilityFlags.statusFlag;
        try
        {
            // probes that the library's resources are packaged
            context.getResources().getString(R.string.common_google_play_services_unknown_issue);
        }
        catch(final Throwable t)
        {
            // A failed resource probe is only logged, and the method carries on.
            Log.e(StringLookup.lookup("ScKit-94f64cbeeef068c908dc387a9a4aa442a8c7535e525c9fe59a7efd5a3105833e", "ScKit-c363e7bde616f74a"), StringLookup.lookup("ScKit-03702fd9ff20f256bc9b7d53f712105923329b1b5b2292a7e13c9f766641a4170d1e1dbd4c006d3ff836dd9e1b8cfeb5ba9678784fb6ebc448a750202716b6d6c4e767657fea55b1fc8c0031edb2ee9c15edf5b1f0822c856b601ea6568c30765c127a3838d0a78be6f647001860a5add2e737e524d40b9717ec1804b69ecf45", "ScKit-fc546ec24822fa42"));
        }
        final String packageName = context.getPackageName();
        // The manifest check runs unless this app's package name equals a looked-up name or
        // skipManifestCheck is set.
        final boolean equals = StringLookup.lookup("ScKit-81242a4517b038410ac149c5cbfef85d1cd97f882562dfdb9fc28912d7e7f650", "ScKit-fc546ec24822fa42").equals(packageName);
        if(!equals && !AvailabilityFlags.skipManifestCheck.get())
        {
            Object lock = SeriesFragment.lock;
            // The meta-data is read at most once per process. loaded is set before the read, so a
            // NameNotFoundException or a null meta-data bundle leaves manifestVersion unchanged,
            // and later calls do not retry.
            synchronized (lock) {
                if (!SeriesFragment.loaded) {
                    SeriesFragment.loaded = true;
                    final String packageName2 = context.getPackageName();
                    final PackageWrapper helper = PackageWrappers.get(context);
                    try {
                        // GET_META_DATA
                        final Bundle metaData = helper.context.getPackageManager().getApplicationInfo(packageName2, 128).metaData;
                        if (metaData != null) {
                            metaData.getString(StringLookup.lookup("ScKit-e148a59b685e50cc268728687ab31568e548a488414bc81a8116a58ce33d660a", "ScKit-d5c7d86086fb9f27"));
                            SeriesFragment.manifestVersion = metaData.getInt(StringLookup.lookup("ScKit-076ae9889f40426cee84af9d2dee3b033a32d4bd1458ddc2a828d6876867101a", "ScKit-d5c7d86086fb9f27"));
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.wtf(StringLookup.lookup("ScKit-5a0dacbc4089ad491bf8b7872686f5d720d0013b56263fc01e2d95c17afac1a8", "ScKit-d5c7d86086fb9f27"), StringLookup.lookup("ScKit-02cb0cdf2c608f345396e1c3194fa041cc00f03b8968282c9f161e7911ffbd59", "ScKit-d5c7d86086fb9f27"), e);
                    }
                }
            }
            // Checked on every call outside the lock. A value of 0 throws the missing-value
            // exception, and any value other than 12451000 throws the incorrect-value exception
            // with the expected and found numbers in its message.
            final int integer = SeriesFragment.manifestVersion;
            if (integer == 0) {
                throw new GooglePlayServicesMissingManifestValueException();
            }
            if (integer != 12451000) {
                throw new GooglePlayServicesIncorrectManifestValueException(new StringBuilder(StringLookup.lookup("ScKit-04c0ed9b72da28a66cc36a3d2d53d806137d617cfc3f5818715d5021d900b59c5d6da0030f610433a92c9c1e2dfe7363a22ece9e0e569e7592733b2b53782b11cab00b50bfaaabe68c3dc8b5b2437c03d47d3789145b7bb1c41e3d18b3400144", "ScKit-d5c7d86086fb9f27")).append(ApiAvailability.sdkVersion).append(StringLookup.lookup("ScKit-ff12d9de027400aade72815c823494f9", "ScKit-d5c7d86086fb9f27")).append(integer).append(StringLookup.lookup("ScKit-f6dc413661d7f50045ce3ea3502f78368892b6c42505e27a3b1bb1e87a59b6939cfbc5ecb8cc3044f911aabf119ee39f2ab8ed79c40b5b262ab768d0a0dfc2560917009db4592b5a48effac8dca32dd1a4aedb215881a71740b3b01d0004012b46caea4280f448af717467477899fc9bf34bd2c7f9710d69d01a6c16fbb5fb86b1f833d475eb64b3b35eeb81c43a272646dc73018a579d87536e39123c4d54b12c06b6f4a80254868ddf8524d8e4a013c99e13872dde497bf9ec080ae2e31bd40b6febe99f0901e0c4f1118544ff526e", "ScKit-d5c7d86086fb9f27")).toString());
            }
        }
        // When DeviceType.check is false, availability2 becomes 1 if neither of two looked-up
        // system features exists, and an extra package is then inspected below. The feature result
        // is cached in DeviceType.cachedFeature, so PackageManager is queried only on the first
        // call.
        final boolean metadataAvailability = DeviceType.check(context);
        int availability2 = 0;
        if(!metadataAvailability)
        {
            if(DeviceType.cachedFeature == null)
            {
                DeviceType.cachedFeature = Boolean.valueOf(context.getPackageManager().hasSystemFeature(StringLookup.lookup("ScKit-531ae460691c735b437b7171e1bebd09f5384ec0ac6a4f0f7210fceb3616baed", "ScKit-d5c7d86086fb9f27")) || context.getPackageManager().hasSystemFeature(StringLookup.lookup("ScKit-531ae460691c735b437b7171e1bebd097cb8cbed09a3dd19227af0da532f07f9", "ScKit-d5c7d86086fb9f27")));
            }
            if(!DeviceType.cachedFeature)
            {
                availability2 = 1;
            }
        }
        // Negative minimum versions are rejected only here, after the manifest check and the
        // feature probe have already run.
        if(availability < 0)
        {
            throw new IllegalArgumentException();
        }
        final String packageName3 = context.getPackageName();
        final PackageManager packageManager2 = context.getPackageManager();
        // 9 is what remains whenever break resolve leaves early without assigning a value, that
        // is, on a missing extra package or a failed signature test.
        int resolvedAvailability = 9;
        resolve:
        {
            PackageInfo packageInfo;
            // The extra package is fetched, including uninstalled entries and signatures, only
            // when availability2 is set; if it is absent, the status is 9.
            if(availability2 != 0)
            {
                try
                {
                    // GET_UNINSTALLED_PACKAGES | GET_SIGNATURES
                    packageInfo = packageManager2.getPackageInfo(StringLookup.lookup("ScKit-f4c7c1ab1dcd5ebd2f6beea77a47a94f94011286fcf132d6b945c55bfa6cb6d5", "ScKit-d5c7d86086fb9f27"), 8256);
                }
                catch(PackageManager.NameNotFoundException ex)
                {
                    Log.w(StringLookup.lookup("ScKit-3da2810b4259a1006ddcff97c68b525b35d8510a7c6d7255a5425f8ca74359d7", "ScKit-4c48760cb464a415"), String.valueOf(packageName3).concat(StringLookup.lookup("ScKit-31bf31b38d4e16543d641eea7663fb3369be136a5ea3cc27fe084915cd57d3a954111a5e62f12bbaa37b8b7cf344123011864ba2e2c667c69fa42e420522fca3", "ScKit-4c48760cb464a415")));
                    break resolve;
                }
            }
            else
            {
                packageInfo = null;
            }
            // Leaving this block with break missing makes the status 1, while break resolve skips
            // that and keeps the value assigned so far.
            missing:
            {
                final PackageInfo packageInfo2;
                try
                {
                    // GET_SIGNATURES
                    packageInfo2 = packageManager2.getPackageInfo(StringLookup.lookup("ScKit-a9e794659659aec3c13ff2e4dec7d1de047115a3f45aca92929109105c539eee", "ScKit-4c48760cb464a415"), 64);
                }
                catch(PackageManager.NameNotFoundException googlePlayServicesPackageName)
                {
                    Log.w(StringLookup.lookup("ScKit-61399498a75a1d793878444d4c497cb704cf93518d2ee0d5e099fb6d5a60fb21", "ScKit-f94520c1cd8126fe"), String.valueOf(packageName3).concat(StringLookup.lookup("ScKit-f98b29eb2c430a2ffb102e5f596299d47f55ea6e93ca225f1f74b748061779d6efd1929d5fcae399ccc1cbaf895bad298ad7745653fc54d28b9ceedc88996637", "ScKit-55fdcc8b7cd633bc")));
                    break missing;
                }
                // Creates the SignatureVerifier singleton lazily under its class lock.
                // SignatureRegistry.appContext is set from the application context only the first
                // time; a later attempt just logs a warning.
                synchronized(SignatureVerifier.class)
                {
                    if(SignatureVerifier.instance == null)
                    {
                        final SignatureEntry entry = SignatureRegistry.defaultEntry;
                        synchronized(SignatureRegistry.class)
                        {
                            if(SignatureRegistry.appContext == null)
                            {
                                SignatureRegistry.appContext = context.getApplicationContext();
                            }
                            else
                            {
                                Log.w(StringLookup.lookup("ScKit-1a6d8f15672855c7a10029d9077795f0a99a17dd3efbbf617eee137067717d55", "ScKit-4c48760cb464a415"), StringLookup.lookup("ScKit-1a6d8f15672855c7a10029d9077795f0d65d89149d250c7b04291b35097e867afee2e4dafa46920b6497358345651e1b", "ScKit-4c48760cb464a415"));
                            }
                        }
                        final SignatureVerifier verifier = new SignatureVerifier();
                        context.getApplicationContext();
                        SignatureVerifier.instance = verifier;
                    }
                }
                // If the main package's signatures are not trusted, resolution ends with 9.
                if(!SignatureVerifier.isTrusted(packageInfo2))
                {
                    Log.w(StringLookup.lookup("ScKit-3da2810b4259a1006ddcff97c68b525b35d8510a7c6d7255a5425f8ca74359d7", "ScKit-4c48760cb464a415"), String.valueOf(packageName3).concat(StringLookup.lookup("ScKit-d45637cbe8ad973d24dc61718a2a65ed4e46ccce47be7d66b16dfdfa909c37b036b4d8f881802bacb6e92e5864ede530389e025ff5adff5fd54145f9462678a7", "ScKit-4c48760cb464a415")));
                    break resolve;
                }
                if(availability2 != 0)
                {
                    // The extra package must pass both verifyPackage and isTrusted before the
                    // first-signature comparison below.
                    SeriesFragment.verifyPackage(packageInfo);
                    if(!SignatureVerifier.isTrusted(packageInfo))
                    {
                        Log.w(StringLookup.lookup("ScKit-3da2810b4259a1006ddcff97c68b525b35d8510a7c6d7255a5425f8ca74359d7", "ScKit-4c48760cb464a415"), String.valueOf(packageName3).concat(StringLookup.lookup("ScKit-d45637cbe8ad973d24dc61718a2a65ed29cfb58918ba3fb72db1f92d4f1767f9803919ad683373d58eb7e865889314c3dd2a5eaba66b76942c2a131f9480bc31", "ScKit-4c48760cb464a415")));
                        break resolve;
                    }
                }
                // Only the first signature of each package is compared; GET_SIGNATURES was
                // requested for both lookups, and a mismatch gives 9.
                if(availability2 != 0 && packageInfo != null && !packageInfo.signatures[0].equals(packageInfo2.signatures[0]))
                {
                    Log.w(StringLookup.lookup("ScKit-0487298ba9e8f7fe7d8db92b28003a8f4fc0001cbb0a355fe1a13273b316f93d", "ScKit-55fdcc8b7cd633bc"), String.valueOf(packageName3).concat(StringLookup.lookup("ScKit-f98b29eb2c430a2ffb102e5f596299d4e0df38715e08e1c572413e6b24d89c943571cf812ccdc85e970f826094e3194db91fcedd14c450ca7198837f39069ce631c0e163ea3881c7ef2498da33644be6e59f2f90cddb52efeffc0e693e4332c8", "ScKit-55fdcc8b7cd633bc")));
                    break resolve;
                }
                final int versionCode = packageInfo2.versionCode;
                // Versions are compared by their thousands. A versionCode of 12451000 becomes
                // 12451 and a minimum of 11925000 becomes 11925, so it passes, while 11924999
                // becomes 11924 and yields 2. Differences in the last three digits never matter.
                final int iGmsVersion = (versionCode == -1) ? -1 : (versionCode / 1000);
                final int iClientVersion = (availability == -1) ? -1 : (availability / 1000);
                if(iGmsVersion < iClientVersion)
                {
                    Log.w(StringLookup.lookup("ScKit-0487298ba9e8f7fe7d8db92b28003a8f4fc0001cbb0a355fe1a13273b316f93d", "ScKit-55fdcc8b7cd633bc"), new StringBuilder(StringLookup.lookup("ScKit-6e9efa167ad546fed1de0e83e176961c8078a96b22c154f90cf8aa7279bfca44d85340a3179e237f209a12e7cc754d65", "ScKit-55fdcc8b7cd633bc")).append(packageName3).append(StringLookup.lookup("ScKit-f3ee162de120e93491899ed58c1f42b7", "ScKit-55fdcc8b7cd633bc")).append(availability).append(StringLookup.lookup("ScKit-073c124d463983f5c08c8c3906624ad3", "ScKit-55fdcc8b7cd633bc")).append(versionCode).toString());
                    resolvedAvailability = 2;
                    break resolve;
                }
                ApplicationInfo applicationInfo = packageInfo2.applicationInfo;
                // When the package info carries no applicationInfo, it is fetched separately; if
                // that lookup fails, the package is treated as missing and the status is 1.
                if(applicationInfo == null)
                {
                    try
                    {
                        applicationInfo = packageManager2.getApplicationInfo(StringLookup.lookup("ScKit-64e7dacc1bd9f5e75c3cf279f608bcc8a296ea52955b61f9e6bb386ba0acb05e", "ScKit-55fdcc8b7cd633bc"), 0);
                    }
                    catch(final PackageManager.NameNotFoundException e2)
                    {
                        Log.wtf(StringLookup.lookup("ScKit-0487298ba9e8f7fe7d8db92b28003a8f4fc0001cbb0a355fe1a13273b316f93d", "ScKit-55fdcc8b7cd633bc"), String.valueOf(packageName3).concat(StringLookup.lookup("ScKit-f98b29eb2c430a2ffb102e5f596299d47f55ea6e93ca225f1f74b748061779d61887fdb9bd1fe719861583a73c265da494bde845bea6ccbbb427979628c2a7cf45789fad318615cb79b14f6c77958e8d3f321868df09e442db3fad320caf24bf", "ScKit-55fdcc8b7cd633bc")), (Throwable)e2);
                        break missing;
                    }
                }
                // For a present, trusted and new-enough package, the enabled flag alone decides
                // between 0 and 3.
                resolvedAvailability = (applicationInfo.enabled ? 0 : 3);
                break resolve;
            }
            resolvedAvailability = 1;
        }
        if(resolvedAvailability == 18)
        {
            return 18;
        }
        // A missing package becomes 18 when an install session exists for a looked-up package
        // name, or when that package is found enabled, uninstalled entries included. If
        // getAllSessions throws, 1 is returned unchanged.
        if(resolvedAvailability == 1)
        {
            final String googlePlayServicesPackageName2 = StringLookup.lookup("ScKit-34c5111f851e79a22436673e831e3d1d52e773e1dc2642c96ae607be667d817f", "ScKit-f94520c1cd8126fe");
            final List<PackageInstaller.SessionInfo> allSessions;
            try
            {
                allSessions = context.getPackageManager().getPackageInstaller().getAllSessions();
            }
            catch(Exception ex2)
            {
                return resolvedAvailability;
            }
            // an install session in progress counts as updating
            for (final PackageInstaller.SessionInfo packageInstallSession : allSessions) {
                if (googlePlayServicesPackageName2.equals(packageInstallSession.getAppPackageName())) {
                    return 18;
                }
            }
            final PackageManager packageManager = context.getPackageManager();
            boolean enabledState;
            try {
                // GET_UNINSTALLED_PACKAGES
                enabledState = packageManager.getApplicationInfo(googlePlayServicesPackageName2, 8192).enabled;
            } catch (PackageManager.NameNotFoundException ignore) {
                // A package that cannot be found counts as not enabled, so the status stays 1.
                enabledState = false;
            }
            return enabledState ? 18 : resolvedAvailability;
        }
        return resolvedAvailability;
    }
}
