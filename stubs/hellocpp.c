/*
 * Stand-in for the game's native library libhellocpp (the Cocos2d-x engine's and the game's C++,
 * not part of this project). The build compiles this file into an empty libhellocpp.so so that
 * MainActivity's System.loadLibrary("hellocpp") finds a library to load.
 */
