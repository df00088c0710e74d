// Stand-in for JAWMS's proxy: whether the client is capturing a participant's finish.
package com.veldemex.jawms;

public class CommonProxy {
    private boolean finishCapture;

    public boolean isParticipantFinishCaptureActive() { return finishCapture; }

    /** Runs a wand finish on the client while JAWMS captures the cooldown it writes. */
    public void captureParticipantFinish(Runnable finish) {
        finishCapture = true;
        try {
            finish.run();
        } finally {
            finishCapture = false;
        }
    }
}
