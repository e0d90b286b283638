/*
 * Lets the user pick one group member to mention and hands that choice back to the caller as an
 * activity result. onCreate reads the gid and uid extras, builds the title bar and list, then
 * calls getGroupMember, which fetches members for the current session. Its callback creates
 * MemberAdapter, which puts a uid -1 "all" entry into mMembers; the callback then appends the
 * fetched members and attaches the adapter to the list. getView fills each row from mMembers and
 * loads member names and avatars asynchronously. A row tap turns the member at that position, plus
 * the name the row shows, into a single AtInfo, sets RESULT_OK and finishes.
 */
package com.sankuai.xm.imui.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.ResultCallback;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.vcard.entity.VCardEntity;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.IMManager;
import com.sankuai.xm.imui.R;
import com.sankuai.xm.imui.base.BaseActivity;
import com.sankuai.xm.imui.common.entity.AtInfo;
import com.sankuai.xm.imui.common.view.titlebar.DefaultTitleBarAdapter;
import com.sankuai.xm.imui.controller.group.GroupMemberController;
import com.sankuai.xm.imui.controller.group.bean.GroupMember;
import com.sankuai.xm.imui.theme.Theme;
import com.sankuai.xm.imui.theme.ThemeHelper;
import com.sankuai.xm.integration.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SelectAtMemberActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Read by the PatchProxy.isSupport guards in this class's own methods; when a guard reports
     * support, the call goes to accessDispatch and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LayoutInflater mInflater;
    private DefaultTitleBarAdapter mTitleBar;

    private ListView mListView;

    /**
     * Comes from the "gid" extra; 0, the default when the extra is absent, stops the member fetch.
     */
    private long mGid;
    /**
     * Comes from the "uid" extra; the fetched member with this uid is left out of the list.
     */
    private long mUid;

    /**
     * Backs both the adapter and onItemClick, so list positions index straight into it; once the
     * adapter exists, the uid -1 entry sits at index 0.
     */
    private List<GroupMember> mMembers;

    public SelectAtMemberActivity() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4856ef51e5ec2ffc5870ab45a8e22036", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4856ef51e5ec2ffc5870ab45a8e22036");
            return;
        }
        // Created here so the adapter constructor and the fetch callback can append to it.
        mMembers = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "f858a92d18b8b02314b7b902936360c3", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "f858a92d18b8b02314b7b902936360c3");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xm_sdk_activity_select_at_member);

        mInflater = LayoutInflater.from(this);

        mTitleBar = new DefaultTitleBarAdapter();
        mTitleBar.onAttach(this);
        // The title bar view is built into the fragment_toolbar container, which only exists after
        // setContentView has run.
        mTitleBar.createView(this, (ViewGroup) findViewById(R.id.fragment_toolbar));
        mTitleBar.setTitle(R.string.xm_sdk_select_select_2_remind);
        mTitleBar.setBackClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "468cb72b386c59f62726329ff6060ebc", 4611686018427387906L)){
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "468cb72b386c59f62726329ff6060ebc");
                    return;
                }
                finish();
            }
        });

        mListView = (ListView) findViewById(R.id.person_list);
        mListView.setDivider(null);
        // The activity itself handles taps, so onItemClick receives positions into mMembers.
        mListView.setOnItemClickListener(this);

        // Missing extras read as 0; a gid of 0 makes getGroupMember return early, so the list
        // never gets an adapter.
        mGid = getIntent().getLongExtra("gid", 0L);
        mUid = getIntent().getLongExtra("uid", 0L);

        // mTitleBar and mListView, which onThemeChanged uses, are already assigned at this point.
        initTheme();

        getGroupMember(mGid);
    }

    private void getGroupMember(long gid) {
        if(PatchProxy.isSupport(new Object[]{gid}, this, changeQuickRedirect, false, "e7be41218a18506c65d28239c96bf320", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{gid}, this, changeQuickRedirect, false, "e7be41218a18506c65d28239c96bf320");
            return;
        }
        if (gid == 0) {
            return;
        }

        // Members are fetched for the session in IMManager, not by gid; gid only serves as the
        // guard above.
        GroupMemberController.getInstance().getGroupMembers(IMManager.getInstance().getSessionId(), false, new ResultCallback<List<GroupMember>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(List<GroupMember> result) {
                if(PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "ece91400ea53ab12cc9b0eeab4fc51bc", 4611686018427387904L)){
                    PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "ece91400ea53ab12cc9b0eeab4fc51bc");
                    return;
                }
                // Created before the loop because its constructor appends the uid -1 entry, which
                // puts that row first. Example: result [A uid 5, null, B uid 7] with mUid 7 leaves
                // mMembers as [all, A], so getCount returns 2.
                MemberAdapter adapter = new MemberAdapter();
                if (result != null) {
                    for (GroupMember member : result) {
                        if (member != null && member.getUid() != mUid) {
                            mMembers.add(member);
                        }
                    }
                }

                // The adapter is attached only after mMembers is filled; a null result still shows
                // the single "all" row.
                mListView.setAdapter(adapter);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(PatchProxy.isSupport(new Object[]{parent, view, position, id}, this, changeQuickRedirect, false, "64de0bee7ddf70a46ff1c40bb6c28992", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{parent, view, position, id}, this, changeQuickRedirect, false, "64de0bee7ddf70a46ff1c40bb6c28992");
            return;
        }
        // The position maps straight onto mMembers because the list has no header rows.
        GroupMember member = mMembers.get(position);
        ViewHolder holder = (ViewHolder) view.getTag();

        Intent intent = new Intent();
        ArrayList<AtInfo> atInfoList = new ArrayList<AtInfo>(1);
        // The name is read from the row's TextView. The "all" row yields the select-all string,
        // and a member whose VCard has not arrived yet yields an empty name.
        atInfoList.add(new AtInfo(member.getUid(), holder.name.getText() + ""));
        // The result always carries a one-element list under the at_info_list key.
        intent.putParcelableArrayListExtra("at_info_list", atInfoList);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onThemeChanged(Theme theme) {
        if(PatchProxy.isSupport(new Object[]{theme}, this, changeQuickRedirect, false, "14816e6a80cd5fa031bb2f088f711ba2", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{theme}, this, changeQuickRedirect, false, "14816e6a80cd5fa031bb2f088f711ba2");
            return;
        }
        // Each themed part is updated in turn: the title bar, the activity style, the content
        // background, then the list background.
        mTitleBar.onThemeChanged(theme);
        ThemeHelper.applyActivityStyle(theme.getActivityStyle(), this);
        ThemeHelper.applyBackground(theme.getContentBackgroundColor(), theme.getContentBackgroundImage(), getActivityContentView());
        ThemeHelper.applyBackground(theme.getListBackgroundColor(), theme.getListBackgroundDrawable(), mListView);
    }

    /**
     * Stored as the row view's tag so that recycled rows skip findViewById; the name view's own
     * tag holds the boxed uid of the member the row currently shows.
     */
    private static final class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public View avatar;
        public TextView name;
    }

    /**
     * Reads and appends to the activity's mMembers directly instead of keeping its own copy, so
     * onItemClick and getView see the same positions.
     */
    private class MemberAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public MemberAdapter() {
            if(PatchProxy.isSupport(new Object[]{SelectAtMemberActivity.this}, this, changeQuickRedirect, false, "e3beb8784032c3d2ec1e54d9a5889e95", 4611686018427387904L)){
                PatchProxy.accessDispatch(new Object[]{SelectAtMemberActivity.this}, this, changeQuickRedirect, false, "e3beb8784032c3d2ec1e54d9a5889e95");
                return;
            }
            // uid为-1的成员表示"所有人"
            GroupMember member = new GroupMember(mGid, -1L, "participant");
            mMembers.add(member);
        }

        @Override
        public int getCount() {
            if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "312e0063993fba5e0ac983ac9a1b1efa", 4611686018427387904L)){
                return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "312e0063993fba5e0ac983ac9a1b1efa");
            }
            return mMembers.size();
        }

        @Override
        public Object getItem(int position) {
            if(PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "e8610388f6d01d063bd0515c0c8b5f59", 4611686018427387904L)){
                return (Object) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "e8610388f6d01d063bd0515c0c8b5f59");
            }
            return mMembers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, matching the id passed to onItemClick.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(PatchProxy.isSupport(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, "444c5a0f3009bf15ef2e1414355cf99c", 4611686018427387904L)){
                return (View) PatchProxy.accessDispatch(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, "444c5a0f3009bf15ef2e1414355cf99c");
            }
            final GroupMember member = mMembers.get(position);
            // A recycled row reuses the holder stored in its tag; a new row gets an empty holder
            // that is filled and attached just below.
            final ViewHolder holder = convertView != null ? (ViewHolder) convertView.getTag() : new ViewHolder();
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.xm_sdk_select_at_member_item, parent, false);
                holder.avatar = convertView.findViewById(R.id.avatar);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            }

            // Records which member this row currently shows, so a late VCard reply can be matched.
            holder.name.setTag(member.getUid());
            // uid -1 marks the entry added by the adapter constructor; it shows the select-all
            // string and triggers no VCard lookup.
            if (member.getUid() == -1) {
                holder.name.setText(R.string.xm_sdk_select_all);
                holder.avatar.setBackgroundResource(R.drawable.xm_sdk_default_portrait);
            } else {
                // The name and avatar are reset first so a recycled row never shows the previous
                // member while the VCard request is pending.
                holder.name.setText("");
                holder.avatar.setBackgroundResource(R.drawable.xm_sdk_default_portrait);

                SessionId sessionId = IMManager.getInstance().getSessionId();
                // The callback writes into this holder when it completes, but only while the row
                // still shows the same member; a reply for a recycled row is ignored.
                IMUIManager.getInstance().getVCard(member.getUid(), 1, sessionId.getChannel(), new ResultCallback<VCardEntity>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(VCardEntity result) {
                        if(PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "c7aa0f1f394f56a0c94573e010522dbd", 4611686018427387904L)){
                            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "c7aa0f1f394f56a0c94573e010522dbd");
                            return;
                        }
                        // Example: a row shows uid 5 and is then scrolled and rebound to uid 9, so
                        // its name tag becomes 9 and a late reply for 5 fails this check.
                        // Long.valueOf matters because the tag holds a boxed Long, and equals is
                        // false against any other type.
                        if (result != null && Long.valueOf(member.getUid()).equals(holder.name.getTag())) {
                            holder.name.setText(result.name);
                            // The placeholder and error image are the same default portrait the
                            // row was given before the load.
                            ImageLoader.load(result.avatarUrl)
                                    .setType(1).setPlaceholder(R.drawable.xm_sdk_default_portrait)
                                    .setErrorImage(R.drawable.xm_sdk_default_portrait)
                                    .into(holder.avatar);
                        }
                    }
                });
            }
            // The same view object is returned whether it was inflated here or recycled, with its
            // holder already attached as the tag.
            return convertView;
        }
    }
}
