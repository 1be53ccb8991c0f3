/*
 * One class serves several roles through shared, untyped fields. It parses app-to-app JSON into
 * Response objects, runs a key-agreement handshake through Pos7Client, resolves a messaging
 * auto-init flag, forwards channel calls to a Bridge, and starts a Dart entrypoint once. The
 * meaning of listener, callback and delegate depends on the role. For example, callback is a
 * ResponseCallback for key agreement, an AutoInitListener after initAutoInit, or an AssetManager
 * for the Dart run, and delegate is a FirebaseMessaging or a Bridge. The flag ready is likewise
 * reused as handshake status, auto-init done flag and Dart-running flag, so callers must fill the
 * fields for one role before calling its methods.
 */
package app2app;

import app.payments.ResponseCallback;

import channel.ChannelHandler;
import channel.Envelope;
import channel.Frame;
import channel.Request;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.BaseBundle;
import android.os.Trace;
import android.util.Log;

import autoinit.AutoInitListener;

import bridge.Bridge;

import com.google.firebase.messaging.FirebaseMessaging;

import components.EventBus;

import core.AppInstance;

import engine.DartEntrypoint;
import engine.Engine;

import io.flutter.embedding.engine.FlutterJNI;

import pos7.Pos7Client;

import response.Response;

import app2app.ServiceException;

import settings.Settings;

import java.nio.ByteBuffer;
import java.util.List;

import org.json.JSONObject;

import trace.Tracer;

public final class App2AppCallback implements ChannelHandler {

    /**
     * Each key is read in its own try, so a missing or mistyped key leaves that field at the value
     * from Response(9) and the other fields are still read.
     */
    public static Response buildOutObject(JSONObject obj){

        Log.d(TAG, "buildOutObject Inicio");

        Response out = new Response(9);
        try { out.version = obj.getString("version"); } catch (Exception e) {}
        try { out.status = obj.getInt("status"); } catch (Exception e) {}
        try { out.config = obj.getInt("config"); } catch (Exception e) {}
        try { out.license = obj.getInt("license"); } catch (Exception e) {}
        try { out.terminal = obj.getString("terminal"); } catch (Exception e) {}
        try { out.merchant = obj.getString("merchant"); } catch (Exception e) {}
        try { out.id = obj.getString("id"); } catch (Exception e) {}
        try { out.type = obj.getString("type"); } catch (Exception e) {}
        try { out.product = obj.getInt("product"); } catch (Exception e) {}
        try { out.response = obj.getInt("response"); } catch (Exception e) {}
        try { out.authorization = obj.getString("authorization"); } catch (Exception e) {}
        try { out.amount = obj.getString("amount"); } catch (Exception e) {}
        try { out.installments = obj.getInt("installments"); } catch (Exception e) {}
        try { out.instmode = obj.getInt("instmode"); } catch (Exception e) {}
        try { out.stan = obj.getString("stan"); } catch (Exception e) {}
        try { out.rrn = obj.getString("rrn"); } catch (Exception e) {}
        try { out.time = obj.getString("time"); } catch (Exception e) {}
        try { out.print = obj.getString("print"); } catch (Exception e) {}
        try { out.aid = obj.getString("aid"); } catch (Exception e) {}
        try { out.prefname = obj.getString("prefname"); } catch (Exception e) {}
        try { out.label = obj.getString("label"); } catch (Exception e) {}
        try { out.errcode = obj.getInt("errcode"); } catch (Exception e) {}
        try { out.display = obj.getString("display"); } catch (Exception e) {}
        try { out.authorizationType = obj.getInt("authorizationType"); } catch (Exception e) {}
        try { out.cardEntry = obj.getInt("cardEntry"); } catch (Exception e) {}
        try { out.cvm = obj.getInt("cvm"); } catch (Exception e) {}
        try { out.acquirer = obj.getInt("acquirer"); } catch (Exception e) {}
        try { out.pan = obj.getString("pan"); } catch (Exception e) {}
        try { out.expiryDate = obj.getString("expiryDate"); } catch (Exception e) {}
        try { out.pixid = obj.getString("pixid"); } catch (Exception e) {}

        try {
            // When "errmsg" is absent, the display text stands in as the error message.
            out.errmsg = obj.getString("errmsg");
        } catch (Exception e) {
            out.errmsg = out.display;
        }

        return out;
    }

    
    public static App2AppCallback instance = null;

    /**
     * Lazily creates the shared instance; it is synchronized so that concurrent first calls get
     * the same object.
     */
    public static synchronized App2AppCallback getInstance() {
        if (instance == null) {
            instance = new App2AppCallback();
        }
        return instance;
    }

    // These fields are shared by the app-to-app, Dart executor and auto-init roles of this class.
    public boolean ready;
    public Object listener;
    public Object callback;
    public Object autoInitValue;
    public Object delegate;


    public App2AppCallback() {
        listener = null;
        callback = null;
        autoInitValue = null;
        delegate = null;
        ready = false;
    }

    

    /**
     * Returns true only when the "Status" key exists and equals "OK" exactly. A missing key is
     * caught and gives false, and "ok" also gives false.
     */
    public static boolean isStatusOk(JSONObject response) {
        boolean res = false;

        try {
            String status = response.getString("Status");
            Log.d(TAG, "Status = " + status);
            res = status.equals("OK");
        }catch (Exception e) {
             e.printStackTrace();
        }

        return res;
    }

    /**
     * Routes on the tag. A Key_Agreement result completes the ResponseCallback held in callback, a
     * Payment result goes to the ResultCallback held in listener, and any other tag is only
     * logged.
     */
    public void onAppToAppResult(String tag, JSONObject response) {

        Log.d(TAG, "TAG = [" + tag + "] JSON = " + response.toString());

       switch (tag) {
        case "Key_Agreement":

            if (this.callback != null  ) {
                try {

                    // The handshake outcome is kept in ready, which sendKeyAgreementData checks
                    // before sending anything.
                    this.ready = isStatusOk(response);
                    ((ResponseCallback) this.callback).result.complete(ready);

                }catch (Exception e) {
                    e.printStackTrace();
                    ((ResponseCallback) this.callback).result.complete(false);
                }
            }
            break;
        case "Payment":
            
            // Starts from a default Response, so a non-OK status still delivers an object to the
            // listener, with fields unset.
            Response out =  new Response(9);

            try{

                if(isStatusOk(response)){
                    out = buildOutObject(response);
                }
              
            }catch (Exception e){
                e.printStackTrace();
            }

        ((ResultCallback) this.listener).onResult(out);

            break;
        default:

            Log.d(TAG,"Entrou no Constant: NAO" );
       }

    }

    public static final String TAG = "[App2AppCallback]";

    public void launchKeyAgreement(){
        // Resetting ready blocks sendKeyAgreementData until a Key_Agreement response arrives with
        // status OK.
        this.ready = false;
        try {
            // The activity name is set on the shared client before launch, and any
            // ServiceException is rethrown unchecked.
            Pos7Client.get().activityName = "br.com.ger7.pos7.KeyagreementActivity";
            Pos7Client.get().launch();
        } catch (ServiceException e) {
            throw new RuntimeException(e);
        }

    }

    public void sendKeyAgreementData(JSONObject command) {
        // Precondition: a successful handshake must have been reported first.
        if (!this.ready) {
            throw new RuntimeException("KeyAgreement Error");
        }
        try {
            Pos7Client.get().send(command.toString());
        } catch (ServiceException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Runs its body only once, because ready guards it. When neither a stored preference nor a
     * manifest value exists, it registers an AutoInitListener on the EventBus in listener and
     * keeps that listener in callback. It sets ready even when no value was found.
     */
    public synchronized void initAutoInit() {
        if (ready) {
            return;
        }
        autoInitValue = readAutoInitMetadata();
        if (autoInitValue == null) {
            AutoInitListener autoInitListener = new AutoInitListener(this);
            callback = autoInitListener;
            ((EventBus) listener).register(autoInitListener);
        }
        ready = true;
    }

     public synchronized boolean isAutoInitEnabled() {
        initAutoInit();
        // An explicit stored or manifest value wins. Otherwise the answer is the enabled flag from
        // the app's config storage, read under that settings object's lock.
        if (autoInitValue != null) {
            return ((Boolean) autoInitValue).booleanValue();
        }
        AppInstance appInstance = ((FirebaseMessaging) delegate).firebaseApp;
        appInstance.ensureActive();
        Settings settings = (Settings) appInstance.configStorage.get();
        synchronized (settings) {
            return settings.enabled;
        }
    }

    /**
     * Lookup order is the auto_init preference first, then the manifest meta-data key. Null means
     * neither is set. Without PackageManager.GET_META_DATA, metaData is not filled.
     */
    public Boolean readAutoInitMetadata() {
        AppInstance appInstance = ((FirebaseMessaging) this.delegate).firebaseApp;
        appInstance.ensureActive();
        Context context = appInstance.context;
            SharedPreferences app = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
            // Checking contains lets a stored false be told apart from no preference at all.
            if (app.contains("auto_init")) {
                return app.getBoolean("auto_init", false);
            } else {
                try {
                    PackageManager packageManager = context.getPackageManager();
                    if (packageManager != null) {
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                        if (applicationInfo != null) {
                            BaseBundle metaData = applicationInfo.metaData;
                            if (metaData != null && metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                                return Boolean.valueOf(applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled"));
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                }

                return null;
            }
        }

   
    /**
     * The ChannelHandler methods need delegate to be a Bridge. The auto-init code needs it to be a
     * FirebaseMessaging, so one instance cannot serve both roles at once.
     */
    @Override
    public void send(String method, ByteBuffer buffer) {
        ((Bridge) this.delegate).send(method, buffer);
    }

  
    @Override
    public void reply(String channel, Envelope envelope, Response response) {
        ((Bridge) this.delegate).reply(channel, envelope, response);
    }

    @Override
    public void dispatch(String channel, ByteBuffer buffer, Frame frame) {
        ((Bridge) this.delegate).dispatch(channel, buffer, frame);
    }

    @Override
    public void publish(String channel, Envelope envelope) {
        ((Bridge) this.delegate).publish(channel, envelope);
    }

    @Override
    public Response request(Request request) {
        // Requests bypass the bridge and go to its engine.
        return ((Engine) ((Bridge) this.delegate).engine).request(request);
    }
    public void executeDartEntrypoint(DartEntrypoint entrypoint, List entrypointArgs) {
        // A second call only logs a warning, so the entrypoint runs at most once per instance.
        if (this.ready) {
            Log.w("DartExecutor", "Attempted to run a DartExecutor that is already running.");
        } else {
            Tracer.begin("DartExecutor#executeDartEntrypoint");

            try {
                ((FlutterJNI) this.listener).runBundleAndSnapshotFromLibrary(entrypoint.bundlePath, entrypoint.functionName, entrypoint.libraryPath, (AssetManager) this.callback, entrypointArgs);
                // ready is set only after the run returns, so a throwing run leaves it false and
                // allows a retry.
                this.ready = true;
            } finally {
                // In finally, so the trace section is closed even when the run throws.
                Trace.endSection();
            }

        }
    }
}
