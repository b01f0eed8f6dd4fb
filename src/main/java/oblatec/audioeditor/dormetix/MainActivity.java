/*
 * Home screen of the editor. onCreate wires click listeners to four feature cards and the policy
 * text, and when ads are enabled it loads a native ad and preloads an interstitial. pendingAction
 * picks what requestStoragePermissions opens once both storage permissions are held, after it
 * creates the export folder under the public Music directory and stores its path in exportPath. A
 * video picked through openVideoPicker returns in onActivityResult and has its audio extracted
 * into exportPath, and a successful editor export shows the interstitial before opening the share
 * screen with the exported path.
 */
package oblatec.audioeditor.dormetix;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.dormetix.listeners.AudioExtractListener;
import app.dormetix.listeners.MainModeClickListener;
import app.dormetix.listeners.NativeAdLoadedListener;
import listeners.SettingsClickListener;

import utils.FileUtils;
import utils.PermissionUtils;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.circularreveal.cardview.CircularRevealCardView;
import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.HAEAudioExpansion;
import com.huawei.hms.audioeditor.ui.api.AudioEditorLaunchOption;
import com.huawei.hms.audioeditor.ui.api.AudioExportCallBack;
import com.huawei.hms.audioeditor.ui.api.AudioInfo;
import com.huawei.hms.audioeditor.ui.api.HAEUIManager;
import com.huawei.hms.audioeditor.ui.api.MenuCommon;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.ExtractClickListener;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.FormatClickListener;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.PolicyClickListener;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.StartEditClickListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import oblatec.audioeditor.dormetix.audioalbum.AudioAlbumActivity;
import oblatec.audioeditor.dormetix.widget.ExportDialog;
import oblatec.audioeditor.dormetix.widget.ProgressDialog;

import adsettings.FlagStore;

import adsinternal.AdExecutors;
import adsinternal.AdLoaderBuilder;
import adsinternal.AdLoaderBuilderFactory;
import adsinternal.AdLoaderClient;
import adsinternal.AdapterCreator;
import adsinternal.AdsLog;
import adsinternal.BackgroundLoadRunnable;
import adsinternal.ClientFactory;
import adsinternal.ClientHolder;
import adsinternal.EmptyLoaderState;
import adsinternal.Flag;
import adsinternal.Flags;
import adsinternal.InitSwitches;
import adsinternal.InternalAdRequest;
import adsinternal.InternalAdRequestBuilder;
import adsinternal.NativeAdListenerWrapper;
import adsinternal.RequestConverter;

public class MainActivity extends AppCompatActivity {

    public TextView policyText;
    public LinearLayout nativeLayout;
    public LinearLayout topLayout;
    public CircularRevealCardView startEditCard;
    public CircularRevealCardView formatCard;
    public CircularRevealCardView extractCard;
    public CircularRevealCardView albumCard;
    public NativeAd nativeAd;

    /**
     * Defaults to 1, so a grant reaches the editor unless another value is set first.
     */
    public int pendingAction = 1; // 1 = editor, 2 = video picker, 3 = format converter, 4 = album
    public ProgressDialog progressDialog;

    /**
     * Null until requestStoragePermissions succeeds; launchEditor and the audio extraction both
     * write into it.
     */
    public String exportPath;
    /**
     * Set to this activity in onCreate and cast back to Activity in the permission code.
     */
    public Context context;
    /**
     * Both storage permissions are always requested together, under request code 1.
     */
    public final String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public AudioApplication audioApplication;
    public ExportDialog exportDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code used by openVideoPicker.
        if (requestCode == 1000) {
            // Cancel gets a toast; RESULT_OK without data, and any other result code, do nothing.
            if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, getResources().getString(R.string.select_none_video), Toast.LENGTH_SHORT).show();
            } else if (resultCode == RESULT_OK && data != null) {
                Uri uri = data.getData();
                String audioPath = FileUtils.getPath(this, uri);
                // A Uri that FileUtils cannot turn into a file path gives a toast instead of an
                // extraction.
                if (!TextUtils.isEmpty(audioPath)) {
                    progressDialog = ProgressDialog.newInstance("Extracting");
                    progressDialog.show(getSupportFragmentManager(), "ProgressDialogFragment");

                    String filename;
                    if (audioPath != null) {
                        // The name is the path's last segment without its last extension:
                        // /storage/Movies/my.clip.mp4 gives my.clip, and a name with no dot is
                        // kept whole. The slash is searched first, so a dot in a folder name, as
                        // in /a.b/clip, is never cut.
                        int index = audioPath.lastIndexOf("/");
                        filename = (index == -1) ? audioPath : audioPath.substring(index + 1);
                        index = filename.lastIndexOf(".");
                        filename = (index < 0) ? filename : filename.substring(0, index);
                    } else {
                        filename = "audio_extract";
                    }
                    // Extracts the audio track into exportPath under the derived name;
                    // AudioExtractListener receives that name and both paths for the outcome.
                    HAEAudioExpansion.getInstance().extractAudio(this, audioPath, exportPath, filename, new AudioExtractListener(this, filename, audioPath, exportPath));
                } else {
                    Toast.makeText(this, getResources().getString(R.string.file_not_avable), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_main);
        audioApplication = AudioApplication.instance;

        startEditCard = findViewById(R.id.start_edit);
        formatCard = findViewById(R.id.format_main);
        extractCard = findViewById(R.id.extract_main);
        albumCard = findViewById(R.id.audio_album);
        policyText = findViewById(R.id.txtPolicy);
        nativeLayout = findViewById(R.id.linNative);
        topLayout = findViewById(R.id.linTop);

        startEditCard.setOnClickListener(new StartEditClickListener(this, 1));
        formatCard.setOnClickListener(new FormatClickListener(this, 1));

        extractCard.setOnClickListener(new ExtractClickListener(this, 1));
        albumCard.setOnClickListener(new MainModeClickListener(this));

        policyText.setOnClickListener(new PolicyClickListener(this, 1));

        // Ads are requested only when enabled; otherwise neither the native ad nor the
        // interstitial is loaded.
        if (audioApplication.isEnabled) {
            String nativeAdUnitId = audioApplication.adModel.getgNative();
            ClientFactory clientFactory = ClientHolder.INSTANCE.clientFactory;
            AdapterCreator adapterCreator = new AdapterCreator();
            AdLoaderBuilder adLoaderBuilder = new AdLoaderBuilderFactory(clientFactory, this, nativeAdUnitId, adapterCreator).create(this, false);
            NativeAdLoadedListener nativeAdListener = new NativeAdLoadedListener(this);
            try {
                // A failure here is only logged; the loader is still built, but without the native
                // ad listener.
                adLoaderBuilder.addNativeAdListener(new NativeAdListenerWrapper(nativeAdListener));
            } catch (RemoteException e) {
                AdsLog.warn("Failed to add google native ad listener", e);
            }
            AdLoader adLoader;
            try {
                // If building fails, a loader over an empty loader state is used instead, so
                // adLoader is never null for the load step.
                adLoader = new AdLoader(this, adLoaderBuilder.build(), RequestConverter.INSTANCE);
            } catch (RemoteException e) {
                AdsLog.error("Failed to build AdLoader.", e);
                EmptyLoaderState emptyLoader = new EmptyLoaderState();
                adLoader = new AdLoader(this, new AdLoaderClient(emptyLoader), RequestConverter.INSTANCE);
            }
            InternalAdRequestBuilder requestBuilder = new InternalAdRequestBuilder();
            requestBuilder.testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
            InternalAdRequest adRequest = new InternalAdRequest(requestBuilder);
            // Flags are initialized before the background-load flags below are read.
            Flags.initialize(adLoader.context);
            // When both flags are true, the load is handed to the background executor and the
            // direct call below is skipped. Otherwise the load runs here.
            load: {
                if ((Boolean) InitSwitches.backgroundLoad.get()) {
                    Flag loadFlag = Flags.backgroundLoad;
                    if ((Boolean) FlagStore.instance.get(loadFlag)) {
                        AdExecutors.background.execute(new BackgroundLoadRunnable(adLoader, adRequest, 0));
                        break load;
                    }
                }
                try {
                    // Converts the request for the loader's client and loads directly; a failure
                    // is only logged.
                    adLoader.client.loadAd(adLoader.requestConverter.convert(adLoader.context, adRequest));
                } catch (RemoteException e) {
                    AdsLog.error("Failed to load ad.", e);
                }
            }

            // Preloaded so an ad can be ready when an export succeeds. With ads disabled nothing
            // is loaded, so showAd finds no ad and the callback opens the share screen at once.
            InterstitialAdManager.getInstance().loadAd(this);
        }

        // Asks the media scanner to index the public Music directory, with no MIME types and no
        // completion callback.
        MediaScannerConnection.scanFile(this, new String[]{Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).toString()}, null, null);
        HAEApplication.getInstance().setApiKey("YOUR_HMS_API_KEY");
    }

    @Override
    public void onDestroy() {
        // nativeAd is released only if it was set.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1 matches the request code passed to ActivityCompat.requestPermissions in requestStoragePermissions.
        if (requestCode == 1) {
            // Rechecks which of the two permissions are still denied after the system dialog.
            ArrayList<String> deniedPermissions = (ArrayList<String>) PermissionUtils.getDeniedPermissions(context, this.permissions);

            if (deniedPermissions.size() != 0) {
                // Despite its name, this flag turns true when some denied permission has no
                // rationale to show. Example: READ denied with a rationale and WRITE denied
                // without one stops the loop at WRITE and shows the dialog; if every denied
                // permission still has a rationale, nothing is shown here.
                boolean shouldShowRationale = false;
                for (String permission : deniedPermissions) {
                    if (!((Activity) context).shouldShowRequestPermissionRationale(permission)) {
                        // The permission can no longer be requested; offer the app settings instead
                        shouldShowRationale = true;
                        break;
                    }
                }

                // The positive button goes through SettingsClickListener and the negative one only
                // closes the dialog; its message is empty.
                if (shouldShowRationale) {
                    new AlertDialog.Builder(this).setMessage("")
                            .setPositiveButton(getString(R.string.setting), new SettingsClickListener(this))
                            .setNegativeButton(getString(R.string.cancels), null).create().show();
                }
            } else {
                // requestStoragePermissions sets exportPath before it opens the chosen screen.
                requestStoragePermissions();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Opens the document picker for a single video; the choice returns to onActivityResult under
     * request code 1000.
     */
    public final void openVideoPicker() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        intent.setType("video/*");
        startActivityForResult(intent, 1000);
    }

    /**
     * Opens the screen chosen by pendingAction when both storage permissions are held, and
     * otherwise requests them. Both request paths of the local callback ask for the full
     * permission array with code 1, so the answer always comes back to onRequestPermissionsResult,
     * which calls this method again once nothing is denied.
     */
    public final void requestStoragePermissions() {
        class PermissionCallback {
            void onPermissionsGranted() {
                // The folder is the app name under the public Music directory and is created
                // together with any missing parents.
                File exportDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/" + getString(R.string.app_name));
                if (!exportDir.exists()) {
                    exportDir.mkdirs();
                }
                // Set before the dispatch below, so the editor and the video extraction see the
                // new path.
                exportPath = exportDir.getAbsolutePath();

                // Values 1 to 4 open the editor, video picker, format converter and album; any
                // other value only creates the folder.
                if (pendingAction == 1) {
                    launchEditor();
                } else if (pendingAction == 2) {
                    openVideoPicker();
                } else if (pendingAction == 3) {
                    Intent intent = new Intent();
                    intent.setClass(MainActivity.this, AudioFormatActivity.class);
                    startActivity(intent);
                } else if (pendingAction == 4) {
                    Intent intent = new Intent();
                    intent.setClass(MainActivity.this, AudioAlbumActivity.class);
                    startActivity(intent);
                }
            }

            void onShowRationale(String... deniedPermissions) {
                ActivityCompat.requestPermissions((Activity) context, permissions, 1);
            }

            void onRequestPermissions(String... deniedPermissions) {
                ActivityCompat.requestPermissions((Activity) context, permissions, 1);
            }
        }
        PermissionCallback callback = new PermissionCallback();

        ArrayList<String> deniedPermissions = (ArrayList<String>) PermissionUtils.getDeniedPermissions(context, permissions);
        if (deniedPermissions.size() != 0) {
            // noRationale stays true only when no denied permission asks for a rationale; the two
            // callbacks it chooses between make the same request.
            boolean noRationale = true;
            for (String permission : deniedPermissions) {
                if (((Activity) context).shouldShowRequestPermissionRationale(permission)) {
                    noRationale = false;
                    break;
                }
            }
            String[] denied = deniedPermissions.toArray(new String[0]);
            if (noRationale) {
                callback.onRequestPermissions(denied);
                return;
            }
            callback.onShowRationale(denied);
            return;
        }
        callback.onPermissionsGranted();
    }

    /**
     * Launches the editor with two top menu entries, nine edit menu entries, no preloaded files
     * and exportPath as the output folder. An IOException from the launch is only printed.
     */
    public final void launchEditor() {
        ArrayList<Integer> topMenuList = new ArrayList<>();
        topMenuList.add(MenuCommon.MAIN_MENU_ADD_AUDIO);
        topMenuList.add(MenuCommon.MAIN_MENU_SOUND_EFFECT);

        ArrayList<Integer> botMenuList = new ArrayList<>();
        botMenuList.add(MenuCommon.EDIT_MENU_EFFECT);
        botMenuList.add(MenuCommon.EDIT_MENU_FADE_IN_OUT);
        botMenuList.add(MenuCommon.EDIT_MENU_VOLUME);
        botMenuList.add(MenuCommon.EDIT_MENU_BALANCE);
        botMenuList.add(MenuCommon.EDIT_MENU_COPY);
        botMenuList.add(MenuCommon.EDIT_MENU_REDUCE_NOISE);
        botMenuList.add(MenuCommon.EDIT_MENU_SEPARATION);
        botMenuList.add(MenuCommon.EDIT_MENU_SPEED_PITCH);
        botMenuList.add(MenuCommon.EDIT_MENU_VOICE_CHANGE);

        AudioEditorLaunchOption.Builder parseOption = new AudioEditorLaunchOption.Builder().setCustomMenuList(topMenuList)
                .setSecondMenuList(botMenuList)
                .setFilePaths(new ArrayList<>())
                .setExportPath(exportPath);
        try {
            // The callback is registered before the launch so exports from this editor session
            // report to exportCallback.
            HAEUIManager.getInstance().setCallback(this.exportCallback);

            HAEUIManager.getInstance().launchEditorActivity(this, parseOption.build());
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Created with the activity. A successful export shows the interstitial, or goes straight to
     * the callback when none is loaded, and then opens the share screen with the exported path; a
     * failed export does nothing.
     */
    public AudioExportCallBack exportCallback = new AudioExportCallBack() {
        @Override
        public void onAudioExportSuccess(AudioInfo audioInfo) {
            final String audioPath = audioInfo.getAudioPath();
            InterstitialAdManager.getInstance().showAd(MainActivity.this, new InterstitialAdManager.AdCallback() {
                @Override
                public void onAdDismissed() {
                    Intent intent = new Intent(MainActivity.this, AudioShareActivity.class);
                    // If an AudioShareActivity is already in the task, the activities above it are
                    // closed rather than another copy being stacked on top.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // share_path is the extra key under which the share screen gets the exported
                    // file path.
                    intent.putExtra("share_path", audioPath);
                    startActivity(intent);
                }
            });
        }

        @Override
        public void onAudioExportFailed(int code) {
        }
    };
}
