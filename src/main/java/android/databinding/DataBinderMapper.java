/*
 * Maps between layout resource ids, the tags written on data-bound layout roots, and binding
 * variable names. getLayoutId turns a root tag such as "layout/item_0" into its layout id.
 * getDataBinder turns a layout id and an inflated root view into that layout's binding by calling
 * the binding class's static bind method. convertBrIdToString turns a numeric variable id back
 * into its name. The lookups share no mutable state; they only work if the ids and tags agree with
 * the R and BR constants and with each binding class's own tag check.
 */
package android.databinding;

import android.view.View;

import com.jalvarex.fc.fanchuang.R;
import com.jalvarex.fc.fanchuang.databinding.ActivityStartItemBeanViewBinding;
import com.jalvarex.fc.fanchuang.databinding.ItemAllEvaluationLayoutBinding;
import com.jalvarex.fc.fanchuang.databinding.ItemDiscountlistBinding;
import com.jalvarex.fc.fanchuang.databinding.ItemFirstpageRecommendHairstylistLayoutBinding;
import com.jalvarex.fc.fanchuang.databinding.ItemHairStylistGridviewBinding;
import com.jalvarex.fc.fanchuang.databinding.ItemHistoryLayoutBinding;
import com.jalvarex.fc.fanchuang.databinding.ItemMessageDetailsBinding;
import com.jalvarex.fc.fanchuang.databinding.ItemOrderEvaluationBinding;
import com.jalvarex.fc.fanchuang.databinding.ItemOrderStoreLayoutBinding;
import com.jalvarex.fc.fanchuang.databinding.ItemOrderStyleLayoutBinding;
import com.jalvarex.fc.fanchuang.databinding.ItemReelsLayoutBinding;
import com.jalvarex.fc.fanchuang.databinding.ItemStoreFcgridviewBinding;
import com.jalvarex.fc.fanchuang.databinding.ItemTotalOrderBinding;
import com.jalvarex.fc.fanchuang.databinding.RecyclerEmptyViewBinding;
import com.mcxtzhang.commonadapter.databinding.ItemBinding;

/**
 * Has no instance fields, so each call depends only on its arguments.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 15;
    public DataBinderMapper() {
    }
    /**
     * Picks the binding class from layoutId and hands it the root view, and each bind call then
     * checks the view's tag itself and throws if it belongs to another layout. An id that matches
     * none of the fifteen cases returns null, including the 0 that getLayoutId gives for a failed
     * lookup. For example, R.layout.item_total_order yields an ItemTotalOrderBinding.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch(layoutId) {
                case R.layout.activity_start_item_bean_view:
                    return ActivityStartItemBeanViewBinding.bind(view, bindingComponent);
                case R.layout.item:
                    // The only layout here whose binding class comes from the commonadapter
                    // library package rather than the app's own databinding package.
                    return ItemBinding.bind(view, bindingComponent);
                case R.layout.item_all_evaluation_layout:
                    return ItemAllEvaluationLayoutBinding.bind(view, bindingComponent);
                case R.layout.item_discountlist:
                    return ItemDiscountlistBinding.bind(view, bindingComponent);
                case R.layout.item_firstpage_recommend_hairstylist_layout:
                    return ItemFirstpageRecommendHairstylistLayoutBinding.bind(view, bindingComponent);
                case R.layout.item_hair_stylist_gridview:
                    return ItemHairStylistGridviewBinding.bind(view, bindingComponent);
                case R.layout.item_history_layout:
                    return ItemHistoryLayoutBinding.bind(view, bindingComponent);
                case R.layout.item_message_details:
                    return ItemMessageDetailsBinding.bind(view, bindingComponent);
                case R.layout.item_order_evaluation:
                    return ItemOrderEvaluationBinding.bind(view, bindingComponent);
                case R.layout.item_order_store_layout:
                    return ItemOrderStoreLayoutBinding.bind(view, bindingComponent);
                case R.layout.item_order_style_layout:
                    return ItemOrderStyleLayoutBinding.bind(view, bindingComponent);
                case R.layout.item_reels_layout:
                    return ItemReelsLayoutBinding.bind(view, bindingComponent);
                case R.layout.item_store_fcgridview:
                    return ItemStoreFcgridviewBinding.bind(view, bindingComponent);
                case R.layout.item_total_order:
                    return ItemTotalOrderBinding.bind(view, bindingComponent);
                case R.layout.recycler_empty_view:
                    return RecyclerEmptyViewBinding.bind(view, bindingComponent);
        }
        // Reached for unmapped ids, so callers get null rather than an exception.
        return null;
    }
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
            return null;
    }
    /**
     * Switching on the hash first narrows each tag to one candidate, and the equals call then
     * rejects any other string that shares that hash. A null tag and any tag without a matching
     * case both return 0, which getDataBinder does not map to a binding. For example,
     * "layout/item_0" returns R.layout.item, while "layout/item_1" returns 0.
     */
    int getLayoutId(String tag) {
        // A root with no tag is not treated as a data-bound layout, and 0 signals no match.
        if (tag == null) {
            return 0;
        }
        // Each case label below must be the String.hashCode of the literal it guards, or its
        // equals check can never be reached, so renaming a tag means changing its label too.
        final int hashCode = tag.hashCode();
        switch(hashCode) {
            case -1981770247: {
                if(tag.equals("layout/item_all_evaluation_layout_0")) {
                    return R.layout.item_all_evaluation_layout;
                }
                // The hash matched but the text did not, so control leaves the switch and the
                // method returns 0.
                break;
            }
            case -1593707113: {
                if(tag.equals("layout/item_discountlist_0")) {
                    return R.layout.item_discountlist;
                }
                break;
            }
            case -1588254627: {
                if(tag.equals("layout/item_total_order_0")) {
                    return R.layout.item_total_order;
                }
                break;
            }
            case -1090368979: {
                if(tag.equals("layout/item_history_layout_0")) {
                    return R.layout.item_history_layout;
                }
                break;
            }
            case -736652795: {
                if(tag.equals("layout/item_order_evaluation_0")) {
                    return R.layout.item_order_evaluation;
                }
                break;
            }
            case -659091461: {
                if(tag.equals("layout/item_hair_stylist_gridview_0")) {
                    return R.layout.item_hair_stylist_gridview;
                }
                break;
            }
            case 370016176: {
                if(tag.equals("layout/item_firstpage_recommend_hairstylist_layout_0")) {
                    return R.layout.item_firstpage_recommend_hairstylist_layout;
                }
                break;
            }
            case 450490505: {
                if(tag.equals("layout/item_0")) {
                    return R.layout.item;
                }
                break;
            }
            case 537659201: {
                if(tag.equals("layout/item_order_style_layout_0")) {
                    return R.layout.item_order_style_layout;
                }
                break;
            }
            case 656044436: {
                if(tag.equals("layout/item_message_details_0")) {
                    return R.layout.item_message_details;
                }
                break;
            }
            case 1114507198: {
                if(tag.equals("layout/item_store_fcgridview_0")) {
                    return R.layout.item_store_fcgridview;
                }
                break;
            }
            case 1225297889: {
                if(tag.equals("layout/activity_start_item_bean_view_0")) {
                    return R.layout.activity_start_item_bean_view;
                }
                break;
            }
            case 1350025745: {
                if(tag.equals("layout/item_order_store_layout_0")) {
                    return R.layout.item_order_store_layout;
                }
                break;
            }
            case 1561711395: {
                if(tag.equals("layout/recycler_empty_view_0")) {
                    return R.layout.recycler_empty_view;
                }
                break;
            }
            case 2119831688: {
                if(tag.equals("layout/item_reels_layout_0")) {
                    return R.layout.item_reels_layout;
                }
                break;
            }
        }
        return 0;
    }
    /**
     * The bounds check turns an out-of-range id into null instead of an
     * ArrayIndexOutOfBoundsException. The indices line up with the BR constants, so 2 returns
     * "data", and 15, one past the last entry, returns null.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }
    private static class InnerBrLookup {
        /**
         * The fifteen names must sit at the positions of their BR values; inserting a name out of
         * place would shift every later lookup.
         */
        static String[] sKeys = new String[]{
            "_all"
            ,"allEvaluateData"
            ,"data"
            ,"discountData"
            ,"hairCollectData"
            ,"hairstylistData"
            ,"historyData"
            ,"itemP"
            ,"messageData"
            ,"orderEvaluateData"
            ,"orderHairData"
            ,"orderWorkData"
            ,"storeCollectData"
            ,"totalOrderData"
            ,"workCollectData"};
    }
}
