/*
 * Click listener for the task page's right title button; each tap calls goBack on the stored
 * TaskDetailPage.
 */
package unnamed;

import android.view.View;

final class TaskBackClickListener
    implements android.view.View.OnClickListener
{

    TaskBackClickListener(TaskDetailPage taskdetailpage)
    {
        super();
        page = taskdetailpage;
    }

    @Override
    public final void onClick(View view)
    {
        page.goBack();
    }

    final TaskDetailPage page;
}
