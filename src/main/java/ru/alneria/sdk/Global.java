/*
 * Native entry points for the SDK context lifecycle. One builds a Context from a platform object
 * and the given HTTP, audio, storage, logging, vendor, key, consent and map settings. One releases
 * a context, and one sets up an events source for a context, returning a clear guard.
 */
package ru.alneria.sdk;

import ru.alneria.sdk.map.GlobalMapOptions;
import ru.alneria.sdk.platform.AudioDriver;
import ru.alneria.sdk.platform.HttpClient;
import ru.alneria.sdk.platform.HttpOptions;
import ru.alneria.sdk.platform.KeySource;
import ru.alneria.sdk.platform.LogOptions;
import ru.alneria.sdk.platform.StorageOptions;
import ru.alneria.sdk.platform.VendorConfig;

public final class Global {

    public static final native Context $createContext(Object platformContext, VendorAppInfo vendorAppInfo, HttpClient httpClient, AudioDriver audioDriver, HttpOptions httpOptions, StorageOptions storageOptions, LogOptions logOptions, VendorConfig vendorConfig, KeySource keySource, PersonalDataCollectionConsent dataCollectionConsent, GlobalMapOptions mapOptions);

    public static final native void $releaseContext(Context context);

    public static final native BssEventsSourceClearGuard $setupBssEventsSourceFromSdk(Context context);
}
