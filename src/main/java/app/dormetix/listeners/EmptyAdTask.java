package app.dormetix.listeners;

import oblatec.audioeditor.dormetix.AudioFormatActivity;

/**
 * Keeps nothing from the activity, and m() does nothing, so running it has no effect.
 */
public class EmptyAdTask extends k3.b_2 {

    public EmptyAdTask(AudioFormatActivity activity) {
    }
    @Override
    public  void m() {
    }
}
