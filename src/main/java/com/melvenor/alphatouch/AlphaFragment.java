/*
 * Picks a per-engine game launcher and uses it to start an SDL activity with the arguments built
 * for the chosen sub-game. onCreate builds one launcher per supported engine, setLauncher points
 * the inherited launcher field at the one matching AppInfo.currentEngine, and launchGame then asks
 * that launcher for the run directory, download checks and quick-command folders. setLauncher must
 * run before launchGame, which dereferences launcher straight away.
 */
package com.melvenor.alphatouch;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.util.Pair;

import com.melvenor.androidcore.AppInfo;
import com.melvenor.androidcore.DebugLog;
import com.melvenor.androidcore.EngineOptionsInterface;
import com.melvenor.androidcore.GameEngine;
import com.melvenor.androidcore.common.LaunchIntent;
import com.melvenor.androidcore.common.MainFragment;

public class AlphaFragment extends MainFragment
{
    static DebugLog log = new DebugLog(DebugLog.Module.GAMEFRAGMENT, "AlphaFragment");

    BlakeLauncher blakeLauncher;
    ROTTLauncher rottLauncher;
    RTCWLauncher rtcwLauncher;
    ECWolfLauncher ecwolfLauncher;
    LZWolfLauncher lzwolfLauncher;
    REALRTCWLauncher realrtcwLauncher;
    OMOHAALauncher omohaaLauncher;
    PerfectDarkLauncher perfectDarkLauncher;
    GoldenEyeLauncher goldenEyeLauncher;

    public AlphaFragment()
    {
        log.log(DebugLog.Level.D, "New instant created!");
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Disable Lic Check
        noLicCheck = true;

        // Each launcher is created once per fragment creation and reused whenever setLauncher
        // switches engines.
        blakeLauncher = new BlakeLauncher();
        rottLauncher = new ROTTLauncher();
        rtcwLauncher = new RTCWLauncher();
        ecwolfLauncher = new ECWolfLauncher();
        lzwolfLauncher = new LZWolfLauncher();
        realrtcwLauncher = new REALRTCWLauncher();
        omohaaLauncher = new OMOHAALauncher();
        perfectDarkLauncher = new PerfectDarkLauncher();
        goldenEyeLauncher = new GoldenEyeLauncher();
    }

    @Override
    public void setLauncher()
    {
        // There is no default case, so an engine value not listed here leaves launcher holding
        // whatever it held before.
        switch (AppInfo.currentEngine.engine)
        {
            case BLAKE:
                launcher = blakeLauncher;
                break;
            case ROTT:
                launcher = rottLauncher;
                break;
            case IORTCW:
                launcher = rtcwLauncher;
                break;
            case ECWOLF:
                launcher = ecwolfLauncher;
                break;
            case LZWOLF:
                launcher = lzwolfLauncher;
                break;
            case REALRTCW:
                launcher = realrtcwLauncher;
                break;
            case OMOHAA:
                launcher = omohaaLauncher;
                break;
            case PERFECT_DARK:
                launcher = perfectDarkLauncher;
                break;
            case GOLDENEYE:
                launcher = goldenEyeLauncher;
                break;

        }
    }

    @Override
    public void launchGame(GameEngine ge, boolean checkForUpdates, String selectedMod)
    {

        String runPath = launcher.getRunDirectory(selectedSubGame);

        // Nothing is launched when the sub-game has no name, or when an update check was requested
        // and checkForDownloads returns true.
        if (selectedSubGame.getName() == null || (checkForUpdates && launcher.checkForDownloads(getActivity(), AppInfo.currentEngine, selectedSubGame)))
        {
            return;
        }

        // Save args history
        engineData.addArgsHistory();

        // Launcher the game!
        EngineOptionsInterface.RunInfo runInfo = ge.engineOptions.getRunInfo(selectedVersion);

        // Populate intent
        String args = ge.args + " ";

        // Arguments join as engine args, run-info args, then argsFinal, each followed by one
        // space, so "a", "b", "c" give "a b c"; empty parts still leave their space.
        args += runInfo.args + " ";

        args += argsFinal;

        Intent intent = null;

        // Only sdlVersion 3 selects the app3000 activity; any other value, including 0, falls back
        // to app2012.
        if (runInfo.sdlVersion == 3)
            intent = new Intent(getActivity(), org.libsdl.app3000.SDLActivity.class);
        else
            intent = new Intent(getActivity(), org.libsdl.app2012.SDLActivity.class);

        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // selectedVersion indexes loadLibs just as it chose the run info above, so both must
        // describe the same engine build.
        intent.putExtra("load_libs", ge.loadLibs[selectedVersion]);
        intent.putExtra("log_filename", ge.getLogFilename());

        intent.putExtra("game_path", runPath);
        intent.putExtra("args", args);

        Pair<String, String> quickCmdDirs = launcher.getQuickCommandsDirectory(selectedSubGame);

        int wheelNbr = selectedSubGame.getWheelNbr();

        LaunchIntent.populateIntent(getActivity(), intent, ge.engineOptions, runInfo, 0, wheelNbr, quickCmdDirs);

        startActivity(intent);
    }
}
