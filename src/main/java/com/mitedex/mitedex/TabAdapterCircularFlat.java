package com.mitedex.mitedex;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Tabs of the flat heads: the UG-34 figures, circular thickness, non-circular thickness. Each tab
 * holds one of the activity's fragment containers, which the activity fills through
 * displayFragmentA, C and B and refills through passData when a figure is tapped.
 */
public class TabAdapterCircularFlat extends TabAdapter {

    public TabAdapterCircularFlat(FragmentManager fm, Context context) {
        super(fm, context, new int[]{R.string.tab_factor, R.string.tab_circular, R.string.tab_noncircular});
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putInt("page", position);
        Fragment page = new Page();
        page.setArguments(args);
        return page;
    }

    public static class Page extends Fragment {
        private static final int[] CONTAINERS = {R.id.fragment_CircularFlatFactorTableFragment,
                R.id.fragment_CircularFlatThicknessFragment, R.id.fragment_NoCircularFlatThicknessFragment};

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout frame = new FrameLayout(getActivity());
            frame.setId(CONTAINERS[getArguments().getInt("page")]);
            return frame;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            // The container is in the window now, so the activity's transaction can find it.
            CircularFlatActivity activity = (CircularFlatActivity) getActivity();
            switch (getArguments().getInt("page")) {
                case 0:
                    activity.displayFragmentA();
                    break;
                case 1:
                    activity.displayFragmentC();
                    break;
                default:
                    activity.displayFragmentB();
            }
        }
    }
}
