/*
 * Runs an embedded HTTP server as an Android service, using two directories taken from the start
 * intent. onStartCommand stores the directories and calls startServer, which builds the server
 * once and tries to start it. The bound ServiceBinder lets clients read the server's URL or change
 * its project directory, and onDestroy stops the server.
 */
package com.ixtetix.httpserver;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import extras.IntentExtras;
import webserver.EmbeddedHttpServer;

public class HttpService extends Service {

    public String projectDirectory;
    public String httpDirectory;
    public EmbeddedHttpServer server = null;
    public ServiceBinder binder = new ServiceBinder();

    public final void startServer() {
        // The server is built only once; later start commands overwrite the directory fields but
        // reuse the existing instance.
        if (this.server == null) {
            if (this.httpDirectory == null) {
                return;
            }
            if (this.projectDirectory == null) {
                return;
            }

            this.server = new EmbeddedHttpServer(this.httpDirectory, this.projectDirectory);
        }

        try {
            if (!this.server.isRunning()) {
                // Up to five start attempts
                for (int port = 0; port < 5; ++port) {
                    // Each attempt passes the loop index to start. The first call that does not
                    // throw ends the loop, and if all five throw, the server stays stopped.
                    try {
                        this.server.start(port);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            // Reached only when isRunning throws, since start failures are caught inside the loop.
            this.server.stop();
        }
    }

    @Override
    public void onDestroy() {
        if (this.server != null && this.server.isRunning()) {
            this.server.stop();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // A null intent comes from the system recreating this sticky service, so there are no
        // directories and nothing starts.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        this.projectDirectory = IntentExtras.getString(intent, "projectDirectory");
        this.httpDirectory = IntentExtras.getString(intent, "httpDirectory");
        startServer();
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class ServiceBinder extends Binder {
        public String getServerUrl() {
            return HttpService.this.server != null && HttpService.this.server.isRunning() ? HttpService.this.server.getUrl() : null;
        }

        public void setServerDirectory(String directory) {
            HttpService.this.projectDirectory = directory;

            if (HttpService.this.server != null) {
                HttpService.this.server.setDirectory(directory);
            }
        }
    }
}
