/*
 * Stand-in for the Places API's Places (not served): the two Api objects, real ones that
 * GoogleApiClient.Builder accepts and builds a client from. The client stands for the Places
 * service of Google Play services, which this device lacks, so it never connects.
 */
package com.google.android.gms.location.places;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

public final class Places {
    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API =
            new Api<>("Places.GEO_DATA_API", new Builder(), new Api.ClientKey<Client>());
    public static final Api<Api.ApiOptions.NoOptions> PLACE_DETECTION_API =
            new Api<>("Places.PLACE_DETECTION_API", new Builder(), new Api.ClientKey<Client>());

    private Places() {
    }

    private static final class Builder extends Api.AbstractClientBuilder<Client, Api.ApiOptions.NoOptions> {
        @Override
        public Client buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                                  GoogleApiClient.ConnectionCallbacks callbacks,
                                  GoogleApiClient.OnConnectionFailedListener listener) {
            // Ignores every argument, so the connection callbacks and the failure listener are
            // never called. A real Places client reports its connection outcome to them.
            return new Client();
        }
    }

    /** A connection to a service that is not there: connect() leaves it unconnected. */
    private static final class Client implements Api.Client {
        @Override
        public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean isConnected() {
            return false;
        }

        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
        }

        @Override
        public boolean requiresSignIn() {
            return false;
        }

        @Override
        public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
            callbacks.onSignOutComplete();
        }

        @Override
        public boolean requiresAccount() {
            return false;
        }

        @Override
        public boolean requiresGooglePlayServices() {
            // Returns false, unlike the real Places client, which depends on Google Play services.
            return false;
        }

        @Override
        public boolean providesSignIn() {
            return false;
        }

        @Override
        public Intent getSignInIntent() {
            return null;
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        @Override
        public IBinder getServiceBrokerBinder() {
            return null;
        }

        @Override
        public Feature[] getRequiredFeatures() {
            return new Feature[0];
        }

        @Override
        public String getEndpointPackageName() {
            return "com.google.android.gms";
        }

        @Override
        public int getMinApkVersion() {
            return 0;
        }

        @Override
        public Feature[] getAvailableFeatures() {
            return new Feature[0];
        }
    }
}
