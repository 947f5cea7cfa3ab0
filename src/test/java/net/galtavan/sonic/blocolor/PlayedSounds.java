// Part of the host stand-in: Android's SoundPool as Robolectric shadows it, keeping which sound
// each play and stop was for. A sound's id is the offset of its asset in the resource APK.
package net.galtavan.sonic.blocolor;

import android.media.SoundPool;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

@Implements(SoundPool.class)
public class PlayedSounds extends ShadowSoundPool {
    static final List<Integer> PLAYED = new ArrayList<>();
    static int stops;

    @Implementation
    protected int _load(FileDescriptor fd, long offset, long length, int priority) {
        return (int) offset;
    }

    @Implementation
    @Override
    protected int _play(int soundId, float left, float right, int priority, int loop, float rate, int playerId) {
        synchronized (PLAYED) {
            PLAYED.add(soundId);
        }
        return 1;
    }

    @Implementation
    protected void stop(int streamId) {
        stops++;
    }
}
