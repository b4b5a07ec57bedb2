/*
 * Renders a BaseCanvasView onto a SurfaceHolder in a loop on its own thread, calling stop on the
 * scene after each frame. The scene comes from the host, which must implement SceneProvider.
 * Drawing, touch handling and size changes all synchronize on the holder, so a touch is never
 * handled during a draw. setRunning(true) must come before start, and setRunning(false) ends the
 * loop.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public final class SurfaceRenderThread extends Thread
{
    public SurfaceRenderThread(SurfaceHolder holder, Context context, PageController host)
    {
        running = false;
        paused = false;
        height = 1;
        width = 1;
        surfaceHolder = holder;
        this.context = context;
        pageController = host;
        // A host that is not a SceneProvider throws ClassCastException here.
        scene = ((SceneProvider)pageController).getScene();
    }

    public final void pauseDrawing()
    {
        synchronized(surfaceHolder)
        {
            paused = true;
        }
    }

    public final void resumeDrawing()
    {

        // The scene is updated before drawing resumes, outside the holder lock.
        scene.update();
        synchronized(surfaceHolder)
        {
            paused = false;
        }
    }

    public final void setRunning(boolean run)
    {
        running = run;
    }

    public final boolean isReady()
    {
        boolean flag;
        synchronized(surfaceHolder)
        {
            flag = false;
        }
        return flag;
    }

    public final boolean isPending()
    {
        boolean flag;
        synchronized(surfaceHolder)
        {
            flag = false;
        }
        return flag;
    }

    public final boolean onTouch(MotionEvent event)
    {
        synchronized(surfaceHolder)
        {
            scene.onTouch(event);
        }
        return true;
    }

    public final void setSize(int i, int j)
    {
        synchronized(surfaceHolder)
        {
            width = i;
            height = j;
        }
    }

    @Override
    public final void run()
    {
        do
        {
            // Both flags are volatile, so changes made on other threads show on the next pass;
            // while paused, the loop keeps turning without drawing.
            if(!running)
                break;
            if(paused)
                continue;
            Canvas canvas = null;
            try
            {
                canvas = surfaceHolder.lockCanvas(null);
                synchronized(surfaceHolder)
                {
                    scene.draw(canvas);
                }
                scene.stop();
            }
            finally
            {
                // The canvas is posted only if one was locked, even when drawing throws.
                if(canvas != null)
                    surfaceHolder.unlockCanvasAndPost(canvas);
            }
        } while(true);
    }

    private Context context;
    private PageController pageController;
    private BaseCanvasView scene;
    private SurfaceHolder surfaceHolder;
    private volatile boolean running;
    private volatile boolean paused;
    private int height;
    private int width;
}
