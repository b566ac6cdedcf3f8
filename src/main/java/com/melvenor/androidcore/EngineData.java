package com.melvenor.androidcore;

import android.content.Context;

import java.util.ArrayList;

/**
 * Custom arguments typed for one engine, and the history of past ones.
 */
public class EngineData
{
    public String args = "";

    private final Context ctx;
    private final GameEngine engine;

    public EngineData(Context ctx, GameEngine engine)
    {
        this.ctx = ctx;
        this.engine = engine;
    }

    private String historyKey()
    {
        return "args_history_" + engine.engine;
    }

    // Puts args first in the history, removing an earlier copy
    public void addArgsHistory()
    {
        if (args == null || args.trim().isEmpty())
            return;

        ArrayList<String> history = getArgsHistory();
        history.remove(args);
        history.add(0, args);

        AppSettings.setStringOption(ctx, historyKey(), String.join("\n", history));
    }

    // Newest first
    public ArrayList<String> getArgsHistory()
    {
        ArrayList<String> history = new ArrayList<>();
        String saved = AppSettings.getStringOption(ctx, historyKey(), "");
        for (String line : saved.split("\n"))
        {
            if (!line.isEmpty())
                history.add(line);
        }
        return history;
    }
}
