/*
 * Supplies the canvas view that SurfaceRenderThread draws; its host must implement this interface.
 */
package unnamed;

public interface SceneProvider
{
	BaseCanvasView getScene();
}
