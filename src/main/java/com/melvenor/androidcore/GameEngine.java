package com.melvenor.androidcore;

/**
 * One engine the app can launch, with its options and the native libraries of each version.
 */
public class GameEngine
{
    public enum Engine
    {
        BLAKE, ROTT, IORTCW, ECWOLF, LZWOLF, REALRTCW, OMOHAA, PERFECT_DARK, GOLDENEYE
    }

    public Engine engine;
    public String title;
    public EngineOptionsInterface engineOptions;
    public String args;
    public String[] versions;
    // One entry per version, indexed like versions
    public String[] loadLibs;

    public GameEngine(Engine engine, String title, EngineOptionsInterface engineOptions, String args, String[] versions, String[] loadLibs)
    {
        this.engine = engine;
        this.title = title;
        this.engineOptions = engineOptions;
        this.args = args;
        this.versions = versions;
        this.loadLibs = loadLibs;
    }

    public String getLogFilename()
    {
        return AppInfo.getUserFiles() + "/" + engine + "_log.txt";
    }
}
