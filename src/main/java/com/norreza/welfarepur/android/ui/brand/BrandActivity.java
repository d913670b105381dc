/*
 * Hosts one brand product list, picked by a data-type code carried in the launch intent. start
 * packs the category name, an fqcat string and the type into extras. initData uses the name as the
 * title and the type to choose which fragment goes into R.id.container. The brand fragments read
 * cat_name and fqcat back from this same intent, so those extras must be present when the activity
 * starts.
 */
package com.norreza.welfarepur.android.ui.brand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.caltezo.util.IntentUtils;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.BaseActivity;
import com.norreza.welfarepur.android.ui.search.SearchResultActivity;

public class BrandActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(getIntent().getStringExtra("cat_name"));

        // A missing extra yields 0, which is compared like any other code; a value matching
        // neither TYPE_TAOBAO nor TYPE_JD takes the last branch and gets the PDD fragment.
        int dataType = getIntent().getIntExtra("dataType", 0);

        if (dataType == SearchResultActivity.TYPE_TAOBAO) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, new BrandTBFragment())
                    .commit();
        } else    if (dataType == SearchResultActivity.TYPE_JD) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, new BrandJDFragment())
                    .commit();
        }else{
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, new BrandPDDFragment())
                    .commit();
        }


    }


    /**
     * Opens this activity through IntentUtils with the three extras read back by initData and the
     * brand fragments. dataType selects the fragment, and name becomes both the title and the
     * category passed to the presenters.
     */
    public static void start(Context context, int dataType,String name, String fqcat) {
        Intent intent = new Intent(context, BrandActivity.class);
        intent.putExtra("cat_name", name);
        intent.putExtra("fqcat", fqcat);
        intent.putExtra("dataType", dataType);
        IntentUtils.startActivity(context, intent);
    }
}
