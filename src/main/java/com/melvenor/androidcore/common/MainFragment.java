/*
 * Drives the main screen. Tapping an engine calls selectEngine, which sets AppInfo.currentEngine,
 * creates its EngineData, restores its last version, calls setLauncher, fills the version spinner
 * and argument history, and then rebuilds the game list through the launcher. Picking a version
 * stores it and rebuilds the list. Tapping a game enables launch, and launch joins the launcher's
 * arguments, the game's extra arguments and the custom ones into argsFinal before calling
 * launchGame. setLauncher must run before any game list update, since updateGames calls the
 * launcher.
 */
package com.melvenor.androidcore.common;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melvenor.androidcore.AppInfo;
import com.melvenor.androidcore.AppSettings;
import com.melvenor.androidcore.EngineData;
import com.melvenor.androidcore.GameEngine;
import com.melvenor.androidcore.R;
import com.melvenor.androidcore.SubGame;

import java.util.ArrayList;

/**
 * Main screen: engine list, version choice, the engine's game list, custom arguments, options and
 * launch. Subclasses pick the launcher for AppInfo.currentEngine and start the game.
 */
public abstract class MainFragment extends Fragment
{
    /**
     * Null until the first engine is selected; the subclass assigns it in setLauncher.
     */
    public GameLauncherInterface launcher;
    /**
     * Cleared on every game list rebuild, so launch stays disabled until a row is tapped again.
     */
    public SubGame selectedSubGame;
    /**
     * Index into the engine's versions and loadLibs arrays.
     */
    public int selectedVersion;
    public EngineData engineData;
    /**
     * Set just before launchGame is called, for the subclass to use.
     */
    public String argsFinal;
    public boolean noLicCheck;

    /**
     * Backing list of the game adapter; updateSubGames refills this same instance, so the adapter
     * only needs notifyDataSetChanged to show the new entries.
     */
    private final ArrayList<SubGame> subGames = new ArrayList<>();
    private ArrayAdapter<SubGame> gameAdapter;

    private ListView gameList;
    private Spinner versionSpinner;
    private AutoCompleteTextView customArgs;
    private Button optionsButton;
    private Button launchButton;

    // Sets launcher for AppInfo.currentEngine
    public abstract void setLauncher();

    public abstract void launchGame(GameEngine ge, boolean checkForUpdates, String selectedMod);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        ListView engineList = view.findViewById(R.id.engine_list);
        gameList = view.findViewById(R.id.game_list);
        versionSpinner = view.findViewById(R.id.version_spinner);
        customArgs = view.findViewById(R.id.custom_args);
        optionsButton = view.findViewById(R.id.options_button);
        launchButton = view.findViewById(R.id.launch_button);

        ArrayList<String> titles = new ArrayList<>();
        for (GameEngine engine : AppInfo.engines)
            titles.add(engine.title);
        engineList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_activated_1, titles));
        // Titles were added in AppInfo.engines order, so the clicked position indexes that list
        // directly.
        engineList.setOnItemClickListener((parent, v, position, id) -> selectEngine(AppInfo.engines.get(position)));

        gameAdapter = new ArrayAdapter<SubGame>(requireContext(), R.layout.game_list_item, subGames)
        {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                View row = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.game_list_item, parent, false);
                SubGame game = getItem(position);
                ImageView icon = row.findViewById(R.id.game_icon);
                // The drawable is set only once SubGame.load has run; until then the entry's
                // resource icon is shown.
                if (game.getImage() != null)
                    icon.setImageDrawable(game.getImage());
                else
                    icon.setImageResource(game.getImageRes());
                ((TextView) row.findViewById(R.id.game_title)).setText(game.getTitle());
                ((TextView) row.findViewById(R.id.game_details)).setText(game.getDetails());
                ((TextView) row.findViewById(R.id.game_description)).setText(game.getDescription());
                return row;
            }
        };
        gameList.setAdapter(gameAdapter);
        gameList.setOnItemClickListener((parent, v, position, id) ->
        {
            selectedSubGame = subGames.get(position);
            launchButton.setEnabled(true);
        });

        versionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id)
            {
                // The Spinner also calls this for the selection set in code, which is already
                // selectedVersion
                if (position != selectedVersion)
                    selectVersion(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });

        customArgs.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Text typed before any engine is selected is not kept, since there is no
                // EngineData yet.
                if (engineData != null)
                    engineData.args = s.toString();
            }
        });
        customArgs.setOnClickListener(v -> customArgs.showDropDown());

        // The dialog's chosen version is stored and the list rebuilt. The following setSelection
        // then reports a position equal to selectedVersion, so the list is not rebuilt twice.
        // Returning null satisfies the Function's Void result.
        optionsButton.setOnClickListener(v -> AppInfo.currentEngine.engineOptions.showDialog(requireActivity(), AppInfo.currentEngine, selectedVersion, version ->
        {
            selectVersion(version);
            versionSpinner.setSelection(version);
            return null;
        }));

        launchButton.setOnClickListener(v ->
        {
            GameEngine engine = AppInfo.currentEngine;
            // The parts are joined with single spaces even when some are empty: launcher args
            // "+set fs_game x", no extra args and custom "-foo" give "+set fs_game x  -foo".
            argsFinal = launcher.getArgs(engine, selectedSubGame) + " " + selectedSubGame.getExtraArgs() + " " + engineData.args;
            // An install hint entry has a null name, so selectedMod is null for it.
            launchGame(engine, true, selectedSubGame.getName());
        });
    }

    private String versionKey()
    {
        // One key per engine, e.g. "last_version_REALRTCW".
        return "last_version_" + AppInfo.currentEngine.engine;
    }

    private void selectEngine(GameEngine engine)
    {
        AppInfo.currentEngine = engine;
        engineData = new EngineData(requireContext(), engine);
        // Defaults to 0, the first version, when no version was stored for this engine.
        selectedVersion = AppSettings.getIntOption(requireContext(), versionKey(), 0);
        setLauncher();

        ArrayAdapter<String> versions = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, engine.versions);
        versions.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        versionSpinner.setAdapter(versions);
        versionSpinner.setSelection(selectedVersion);
        versionSpinner.setVisibility(engine.versions.length > 1 ? View.VISIBLE : View.GONE);

        // Offer the history, newest first; the newest one fills the field (and so engineData.args)
        ArrayList<String> history = engineData.getArgsHistory();
        customArgs.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_dropdown_item_1line, history));
        // Passing false to setText keeps the dropdown closed; the text watcher still copies the
        // text into the new engineData.
        customArgs.setText(history.isEmpty() ? "" : history.get(0), false);

        optionsButton.setEnabled(true);
        updateGames();
    }

    // Keeps the version for this engine and builds the game list again, since it can depend on it
    private void selectVersion(int version)
    {
        selectedVersion = version;
        AppSettings.setIntOption(requireContext(), versionKey(), version);
        updateGames();
    }

    private void updateGames()
    {
        launcher.updateSubGames(AppInfo.currentEngine, subGames);
        // The list may have changed under the old index, so the selection is dropped and the
        // list's checked row cleared.
        selectedSubGame = null;
        launchButton.setEnabled(false);
        gameList.clearChoices();
        gameAdapter.notifyDataSetChanged();
    }
}
