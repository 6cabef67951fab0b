/*
 * Fragment that shows a banner image fetched from the server and opens FanChuangActivity's page
 * when the banner is tapped. The view is inflated once in onCreate and returned from onCreateView,
 * so init can bind the image view early. loadData posts a banner query with Type "4", and a
 * JSON-object reply is parsed into a FirstpageStarEntity whose image URLs are set on the
 * NetImageView.
 */
package com.jalvarex.fc.fanchuang.view.fragment2.childrenfragment.star4;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.entity.FirstpageStarEntity;
import com.jalvarex.fc.fanchuang.global.U;
import com.jalvarex.fc.fanchuang.network.GetData;
import com.jalvarex.fc.fanchuang.network.NetImageAction;
import com.jalvarex.fc.fanchuang.network.NetImagePR;
import com.jalvarex.fc.fanchuang.network.ResponseParse;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;
import com.jalvarex.fc.fanchuang.utility.json.JZLoader;
import com.jalvarex.fc.fanchuang.view.base.BaseFragment;
import com.jalvarex.fc.fanchuang.view.customer.NetImageView;

import java.util.HashMap;

import org.json.JSONObject;

public class StarFragment extends BaseFragment implements View.OnClickListener, JumpAction {
    private NetImageView star_fragment_netimg;
    private View star_view;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so views can be looked up before onCreateView; the same
        // instance is returned each time onCreateView runs.
        star_view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_star_layout, null);
        init();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return star_view;
    }

    @Override
    public void loadData() {
        super.loadData();
        // Runs after the base class's loadData, then starts the banner request.
        initStarData();
    }

    public void init() {
        star_fragment_netimg = (NetImageView) star_view.findViewById(R.id.star_fragment_netimg);
        star_fragment_netimg.setOnClickListener(this);
    }

    public void initStarData() {

        HashMap<String, Object> hashMap_banner = new HashMap<>();
        // Type is sent as the string "4", not as a number.
        hashMap_banner.put("Type", "4");
        GetData.Post(U.HOME_QUERYBANNER, hashMap_banner, new GetData.Succeed() {
            @Override
            public void succeed(ResponseParse parse) {
                // Replies that are not a JSON object are ignored and leave the image as it was.
                if (parse.typeIsJsonObject()) {
                    JSONObject object = parse.getJsonObject();
                    FirstpageStarEntity starEntity = JZLoader.load(object, FirstpageStarEntity.class);
                    // Each entry's URL is set on the same view, so the last entry decides the
                    // image; an empty Table sets no image.
                    for (int i = 0; i < starEntity.Table.size(); i++) {
                        star_fragment_netimg.setRealmUrl(NetImagePR.OM85MT6A, starEntity.Table.get(i).cfdImg, NetImageAction.HomeBanner, "700");
                    }
                }
            }
        }, new GetData.Failure() {
            @Override
            public void failure(VolleyError volleyError) {

            }
        });

    }


    @Override
    public void onClick(View view) {
        // Only the banner's id is handled; clicks from any other view fall through and do nothing.
        switch (view.getId()) {
            case R.id.star_fragment_netimg:
                JumpActivity.jump(getActivity(), "android.intent.action.FANCHUANGACTIVITY");
                break;

        }

    }
}
