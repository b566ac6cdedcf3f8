// Stand-in for the SDL 3 activity that hosts the native game engines (built outside this
// project). Like the SDL 2 stand-in, it only shows and logs the extras it was started with.
package org.libsdl.app3000;

public class SDLActivity extends org.libsdl.app2012.SDLActivity
{
}
