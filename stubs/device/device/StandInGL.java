// Stand-in for the device's GPU on the test class path: OpenGL ES cannot be had here. Robolectric
// turns libGDX's GLES20 calls into no-ops that answer 0; this GL20 reports shaders compiled and
// programs linked, and names a GL version, so that libGDX builds its batches. It draws nothing.
package device;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import com.badlogic.gdx.backends.android.AndroidGL20;

public final class StandInGL extends AndroidGL20 {
    private static final String VERSION = "OpenGL ES 2.0";

    /**
     * The GL10 that Android hands the renderer; libGDX only asks it for strings.
     */
    public static GL10 gl10() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> method.getName().equals("glGetString") ? VERSION : null);
    }

    @Override
    public void glGetShaderiv(int shader, int pname, IntBuffer params) {
        params.put(params.position(), pname == GL_COMPILE_STATUS ? 1 : 0);
    }

    @Override
    public void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(params.position(), pname == GL_LINK_STATUS ? 1 : 0);
    }

    @Override
    public String glGetString(int name) {
        return VERSION;
    }
}
