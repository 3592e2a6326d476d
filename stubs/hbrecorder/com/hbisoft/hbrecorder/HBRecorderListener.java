// Stand-in for HBRecorder's com.hbisoft.hbrecorder.HBRecorderListener (the library is served from JitPack only):
// hears how a recording goes.
package com.hbisoft.hbrecorder;

public interface HBRecorderListener {
    void HBRecorderOnStart();

    void HBRecorderOnComplete();

    void HBRecorderOnError(int errorCode, String reason);

    void HBRecorderOnPause();

    void HBRecorderOnResume();
}
