/*
 * Builds the strategy buttons at runtime from AppData.strategies and places each category's
 * content into a matching layout in the fragment's view. For every non-null category it makes a
 * vertical LinearLayout, adds each header's icon if one resolves, then lays the header's buttons
 * out in rows of four. Each button is an ImageView that opens its URL through
 * StrategyClickListener. The category's content goes into the layout whose id name is
 * view_category_ followed by its one-based position, replacing what was there.
 */
package cn.bd.magicbox.fragment;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bd.magicbox.data.AppData;
import cn.bd.magicbox.entity.StrategyButton;
import cn.bd.magicbox.entity.StrategyCategory;
import cn.bd.magicbox.entity.StrategyHeader;
import cn.bd.magicbox.util.ResUtil;
import cn.bd.magicbox.util.StringUtil;

import java.util.List;

final class StrategyLoader implements Runnable {

    final StrategyFragment fragment;

    StrategyLoader(StrategyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Reads the shared data directly, so AppData.strategies must be set before this runs.
        List<StrategyCategory> categories = AppData.strategies.categories;

        if (categories != null && categories.size() > 0) {

            // Null entries are skipped but still consume an index, so later categories keep their
            // position-based target.
            for (int i = 0; i < categories.size(); i++) {
                final StrategyCategory category = categories.get(i);

                if (category != null) {
                    // One-based, so the first category goes to view_category_1.
                    int categoryIndex = i + 1;

                    // Each category's views are built off-screen in this container and attached
                    // only once complete.
                    LinearLayout categoryView = new LinearLayout(fragment.getActivity());
                    LinearLayout.LayoutParams params_line = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);

                    categoryView.setOrientation(LinearLayout.VERTICAL);
                    categoryView.setLayoutParams(params_line);
                    categoryView.setPadding(5, 5, 5, 5);

                    List<StrategyHeader> headers = category.headers;

                    if (headers != null && headers.size() > 0) {

                        // Headers are stacked in list order, each icon above its own button rows.
                        for (int j = 0; j < headers.size(); j++) {
                            StrategyHeader header = headers.get(j);

                            if (header != null) {

                                int headerImgId = header.getIconResId(fragment.getActivity());
                                // A header with no resolvable icon id gets no image, but its
                                // buttons are still laid out.
                                if (headerImgId > 0) {
                                    ImageView headerImg = new ImageView(fragment.getActivity());

                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                    );
                                    // Large vertical margins set each header apart from the button
                                    // rows around it.
                                    params.setMargins(5, 25, 5, 25);

                                    headerImg.setLayoutParams(params);
                                    headerImg.setBackgroundResource(headerImgId);
                                    categoryView.addView(headerImg);
                                }

                                // Holds the current row; a new one starts at each index divisible
                                // by four, so every button is added to a row begun earlier in this
                                // loop.
                                LinearLayout navLine = null;

                                List<StrategyButton> buttons = header.buttons;

                                if (buttons != null && buttons.size() > 0) {

                                    for (int k = 0; k < buttons.size(); k++) {

                                        // four buttons per row
                                        if (k == 0 || k % 4 == 0) {
                                            navLine = new LinearLayout(fragment.getActivity());

                                            navLine.setLayoutParams(new LinearLayout.LayoutParams(
                                                    LinearLayout.LayoutParams.FILL_PARENT,
                                                    LinearLayout.LayoutParams.WRAP_CONTENT));

                                            navLine.setOrientation(LinearLayout.HORIZONTAL);
                                        }

                                        LinearLayout navButton = new LinearLayout(fragment.getActivity());

                                        // Weight 1 with equal margins makes the cells of a row
                                        // share its width equally.
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.FILL_PARENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                                        params.setMargins(5, 5, 5, 5);

                                        navButton.setLayoutParams(params);
                                        navButton.setGravity(Gravity.CENTER);

                                        StrategyButton button = buttons.get(k);
                                        if (button != null) {
                                            ImageView button_img = new ImageView(fragment.getActivity());

                                            final String imgName = button.getImageName();
                                            if (!StringUtil.isEmpty(imgName)) {
                                                // An empty image name leaves the ImageView with no
                                                // background.
                                                button_img.setBackgroundResource(ResUtil.getResourceId(
                                                        fragment.getActivity(), "drawable", imgName));
                                            }

                                            final String url = button.getUrl();
                                            if (!StringUtil.isEmpty(url)) {
                                                // Without a URL the button is shown but does nothing
                                                // when tapped.
                                                button_img.setOnClickListener(new StrategyClickListener(
                                                        fragment, url));
                                            }

                                            navButton.addView(button_img);
                                            navLine.addView(navButton);

                                            // A row is attached to the category once it is full
                                            // (column 3) or once the last button has been placed
                                            // in a partial row; e.g. with 6 buttons, row one is
                                            // attached at k = 3 and row two at k = 5.
                                            if (k % 4 == 3 || (k == buttons.size() - 1 && k % 4 < 3)) {

                                                // pad the last row with empty cells
                                                final int lastColumn = k % 4;
                                                // Pads the short last row up to four cells so its
                                                // buttons keep the same width as full rows. With k =
                                                // 5, lastColumn is 1, so 2 blanks are added.
                                                if (lastColumn < 3) {

                                                    for (int m = 0; m < 3 - lastColumn; m++) {
                                                        LinearLayout navButtonBlank = new LinearLayout(
                                                                fragment.getActivity());
                                                        // Blank cells reuse the same layout parameters so
                                                        // they take exactly a button's share of the row.
                                                        navButtonBlank.setLayoutParams(params);
                                                        navLine.addView(navButtonBlank);
                                                    }
                                                }
                                                categoryView.addView(navLine);
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }

                    // A category whose target layout is not found in rootView is built but never
                    // shown.
                    int categoryId = ResUtil.getResourceId(fragment.getActivity(),
                            "id", "view_category_" + categoryIndex);
                    LinearLayout categoryDst = fragment.rootView.findViewById(categoryId);

                    if (categoryDst != null) {
                        // Clearing the target first means running the loader again replaces the
                        // category's views rather than appending a second copy.
                        categoryDst.removeAllViewsInLayout();
                        categoryDst.addView(categoryView);
                        // postInvalidate asks for a redraw on the UI thread's next pass.
                        categoryDst.postInvalidate();
                    }
                }
            }
        }
    }
}
