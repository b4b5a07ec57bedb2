/*
 * Album screen for one user's photos, split into two kinds that the two cover images switch
 * between. onShow records the user id and whether it is the viewer's own, and createView binds the
 * views and loads kind 1. loadAlbums sends AlbumListTask, and onResponse rebuilds the grid adapter
 * and its listeners from the returned list. The long-press menus call onAlbumAction, whose
 * set-logo and remove tasks also report through onResponse; a successful delete reloads the
 * current kind.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvatro.sns.async.common.PResponse;
import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.entity.ResponseObject;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.tools.ModuleException;
import com.torvatro.sns.dicegame.util.Prompt;
import com.torvatro.sns.framework.BaseViewActivity;
import com.torvatro.sns.dicegame.R;

import java.util.List;

public final class AlbumPage extends BaseSubPage
{
  String userId;
  // 1 when viewing one's own album, 2 when viewing someone else's
  int viewerRole;
  AlbumAdapter albumAdapter;
  private GridView albumGrid;
  private GlobalApp app;
  private int page;
  private TextView emptyView;
  private TextView countView;
  private TextView hintView;
  private ImageView cover1View;
  private ImageView cover2View;
  Dialog menuDialog = null;
  /**
   * Selected album kind, 1 or 2, set by the cover click listeners; it picks the request flag ("1"
   * or "0"), the cover view to update and the long-press menu.
   */
  int albumKind = 1;
  /**
   * Field initializers run after the superclass constructor, so this takes the activity the base
   * page holds at construction.
   */
  Context context = this.activity;

  public AlbumPage(ViewGroup paramViewGroup, BaseViewActivity paramBaseViewActivity)
  {
    super(paramViewGroup, paramBaseViewActivity);
  }

  @Override
  public final void onPause()
  {
  }

  @Override
  public final void onShow(Object paramObject)
  {
    setRightButtonVisibility(View.VISIBLE);
    setTitleBarVisibility(View.GONE);
    showTip(R.string.photos, this.context.getResources().getColor(R.color.white), DisplayUtil.getTextSize(this.context, MainActivity.retryLimit));
    setRightButtonListener(new AlbumRetryListener(this));
    // A null argument keeps the previous userId, so the comparison below needs it to have been set
    // by an earlier show.
    if (paramObject != null)
      this.userId = ((String)paramObject);
    this.app = ((GlobalApp)this.context.getApplicationContext());
    MainService.onMainPage = false;
    // Always the first page; nothing in this class advances it.
    this.page = 1;
    this.viewerRole = -1;
    if (this.userId.equals(GlobalApp.getMyself().pUid))
      this.viewerRole = 1;
    else
      this.viewerRole = 2;
  }

  @Override
  public final View createView(LayoutInflater paramLayoutInflater)
  {
    View localView = paramLayoutInflater.inflate(R.layout.photos, null);
    this.albumGrid = ((GridView)localView.findViewById(R.id.album_grid));
    this.countView = ((TextView)localView.findViewById(R.id.album_count_text));
    this.emptyView = ((TextView)localView.findViewById(R.id.empty_text));
    this.hintView = ((TextView)localView.findViewById(R.id.album_hint_text));
    this.cover1View = ((ImageView)localView.findViewById(R.id.album_cover1));
    this.cover2View = ((ImageView)localView.findViewById(R.id.album_cover2));
    this.emptyView.setText("无内容显示");
    // Only the owner gets the hint; for other users the layout's own visibility stands.
    if (this.userId.equals(GlobalApp.getMyself().pUid))
      this.hintView.setVisibility(View.VISIBLE);
    this.cover1View.setOnClickListener(new KindOneClickListener(this));
    this.cover2View.setOnClickListener(new KindTwoClickListener(this));
    loadAlbums(0, "1");
    return localView;
  }

  /**
   * paramInt 0 shows the loading popup first, while callers pass 1 when a popup is already up, as
   * after a delete. paramString is the kind flag. Nothing is sent when chickNet() returns false.
   */
  final void loadAlbums(int paramInt, String paramString)
  {
    if (this.app.chickNet())
    {
      if (paramInt == 0)
        Prompt.showPopup(this.context, this.activity.getTopView(), null);
      String str1 = GlobalApp.uSid;
      String str2 = this.page + "";
      // Arguments in order: session id, user id, page number, "20", the kind flag and "small".
      new AlbumListTask(this).execute(new String[] { str1, this.userId, str2, "20", paramString, "small" });
    }
  }

  /**
   * paramInt1 is a grid position looked up in the adapter's items, paramInt2 the menu index: 0
   * sends SetLogoTask and 1 sends PhotoRemoveRequest, both with the photo's pId. Entries without a
   * pId and other indexes do nothing.
   */
  public final void onAlbumAction(int paramInt1, int paramInt2)
  {
    String str1 = ((ResponseObject.Album)this.albumAdapter.items.get(paramInt1)).pId;
    if (str1 != null)
    {
      switch (paramInt2)
      {
      case 0:
        Log.i("long click", "set" + str1);
        if (this.app.chickNet())
        {
          Prompt.showPopup(this.context, this.activity.getTopView(), null);
          String str2 = GlobalApp.uSid;
          new SetLogoTask(this).execute(new String[] { str2, str1 });
        }
        break;
      case 1:
        Log.i("long click", "delete");
        if (this.app.chickNet())
        {
          Prompt.showPopup(this.context, this.activity.getTopView(), null);
          String str3 = GlobalApp.uSid;
          new PhotoRemoveRequest(this).execute(new String[] { str3, str1 });
        }
        break;
      default:
        break;
      }
    }
  }

  @Override
  public final void onResponse(PResponse paramPResponse, int paramInt)
  {
    try
    {
      if (paramInt == 100020)
      {
        // A null response or a negative Code counts as failure; the popup is dismissed either way.
        if ((paramPResponse != null) && (paramPResponse.Code >= 0))
        {
          List localList = ((ResponseObject.AlbumList)paramPResponse).mList;
          if (localList != null)
          {
            this.countView.setText("照片列表(" + localList.size() + ")");
            // The first photo becomes the cover of the selected kind, so kind 2 updates
            // cover2View.
            if (localList.size() > 0)
            {
              if (this.albumKind == 1)
                ImageLoader.getInstance().displayImage(((ResponseObject.Album)localList.get(0)).aPhoto, this.cover1View, false);
              else if (this.albumKind == 2)
                ImageLoader.getInstance().displayImage(((ResponseObject.Album)localList.get(0)).aPhoto, this.cover2View, false);
            }
          }
          // Adapter and item listener are rebuilt on every load so they refer to the new list;
          // long-press is attached only for the owner.
          this.albumAdapter = new AlbumAdapter(this.context, localList, this.viewerRole);
          this.albumGrid.setAdapter(this.albumAdapter);
          this.albumGrid.setOnItemClickListener(new AlbumItemClickListener(this, localList));
          if (this.viewerRole == 1)
            this.albumGrid.setOnItemLongClickListener(new AlbumItemLongClickListener(this));
          this.albumGrid.setEmptyView(this.emptyView);
        }
        else
        {
          if (paramPResponse != null)
            Prompt.showShortToast(this.context, paramPResponse.message);
        }
        Prompt.dismissPopup();
      }
      else if (paramInt == 100024)
      {
        if (paramPResponse.Code == 1)
        {
          // The current kind is reloaded with paramInt 1, so the existing popup stays up until the
          // list response dismisses it.
          if (this.albumKind == 1)
            loadAlbums(1, "1");
          else if (this.albumKind == 2)
            loadAlbums(1, "0");
          Toast.makeText(this.context, "删除成功", Toast.LENGTH_SHORT).show();
        }
        else
        {
          Prompt.dismissPopup();
          Toast.makeText(this.context, paramPResponse.message, Toast.LENGTH_SHORT).show();
        }
      }
      else if (paramPResponse.Code == 1)
      {
        GlobalApp.getMyself().pLogo = ((ResponseObject.SettingIcon)paramPResponse).Iurl;
        Prompt.dismissPopup();
        Toast.makeText(this.context, "设置成功", Toast.LENGTH_SHORT).show();
      }
    }
    catch (Exception localException)
    {
      // Any exception, including a failed cast of the response, is reported under the tag
      // "Complete".
      new ModuleException(localException).reportError("Complete");
    }
  }

  @Override
  public final void onStart()
  {
    Prompt.showToastAndHidePopup(this.context);
  }

  @Override
  public final void onFinish()
  {
    Prompt.showToastAndHidePopup(this.context);
  }

  @Override
  public final void onError()
  {
    Prompt.showToastAndHidePopup(this.context);
  }
}
