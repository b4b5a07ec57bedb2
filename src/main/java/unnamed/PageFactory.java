/*
 * Static entry point for building pages by id. A subclass must assign the protected instance
 * before createPage is called, or createPage throws IllegalArgumentException. createPage then
 * passes the activity, id and container to newPage.
 */
package unnamed;

import android.view.ViewGroup;

import com.torvatro.sns.framework.BaseViewActivity;

public abstract class PageFactory {
    protected static PageFactory instance;

    public static PageController createPage(BaseViewActivity activity, int paramInt, ViewGroup paramViewGroup) {
        if (instance == null)
            throw new IllegalArgumentException("can not find abs...");
        return instance.newPage(activity, paramInt, paramViewGroup);
    }

    public abstract PageController newPage(BaseViewActivity activity, int parm2, ViewGroup parm3);
}
