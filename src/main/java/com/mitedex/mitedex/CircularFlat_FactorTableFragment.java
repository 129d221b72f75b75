/*
 * Fragment that shows a banner ad and a set of figure images, each tap on a figure sending one
 * fixed factor string to the host activity through DataPassListener.passData. The host is cast to
 * that interface in onAttach, before onCreateView wires the clicks, so a host that does not
 * implement it fails on attach rather than on the first tap. Several figures send the same string,
 * so the host learns only the value, not which figure was chosen.
 */
package com.mitedex.mitedex;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class CircularFlat_FactorTableFragment extends Fragment {

    /**
     * Holds the last value sent; each click handler writes it just before calling passData.
     */
    private String val;

    /**
     * Contract for the host activity: passData receives the factor as text such as "0.20", not as
     * a number, so any parsing is up to the receiver.
     */
    public interface DataPassListener {
        void passData(String data);
    }

    /**
     * Set in onAttach and never cleared; the click handlers use it without a null check, relying
     * on attach running before the view is created.
     */
    DataPassListener mCallback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            mCallback = (DataPassListener) activity;
        } catch (ClassCastException e) {
            // The new exception carries only the activity's toString as its message, so the crash
            // names the host that lacks DataPassListener.
            throw new ClassCastException(activity.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing true would give the view a parent twice and throw.
        final View view = inflater.inflate(R.layout.fragment_circularflat__factortable, container, false);

        // Runs on every onCreateView, with the app id read from string resources.
        MobileAds.initialize(getActivity(), getString(R.string.admob_appid));
        // A default request without targeting is built below, and loadAd fetches in the background
        // so this method returns without waiting for the ad.
        AdView madView = view.findViewById(R.id.adView);
        //Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        //Start loading the ad in the background.
        madView.loadAd(adRequest);

        // Each figure passes its factor value to the thickness fragments.
        view.findViewById(R.id.imageView_figug34a).setOnClickListener(new View.OnClickListener() {
            // Figure a sends "0.10"; the host then rebuilds both thickness fragments with this
            // value, and any later tap replaces them again.
            public void onClick(View view) {
                val = "0.10";
                mCallback.passData(val);
            }
        });
        // "0.17" is sent only by figure b1, while b2 sends "0.20".
        view.findViewById(R.id.imageView_figug34b1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                val = "0.17";
                mCallback.passData(val);
            }
        });
        view.findViewById(R.id.imageView_figug34b2).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                val = "0.20";
                mCallback.passData(val);
            }
        });
        // Figures c and d both send "0.13", so the host cannot tell them apart.
        view.findViewById(R.id.imageView_figug34c).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                val = "0.13";
                mCallback.passData(val);
            }
        });
        view.findViewById(R.id.imageView_figug34d).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                val = "0.13";
                mCallback.passData(val);
            }
        });
        // Figures e, f, g and i all send "0.20", as does b2.
        view.findViewById(R.id.imageView_figug34e).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                val = "0.20";
                mCallback.passData(val);
            }
        });
        view.findViewById(R.id.imageView_figug34f).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                val = "0.20";
                mCallback.passData(val);
            }
        });
        view.findViewById(R.id.imageView_figug34g).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                val = "0.20";
                mCallback.passData(val);
            }
        });
        // Figures h, r and s send "0.33".
        view.findViewById(R.id.imageView_figug34h).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                val = "0.33";
                mCallback.passData(val);
            }
        });
        view.findViewById(R.id.imageView_figug34i).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                val = "0.20";
                mCallback.passData(val);
            }
        });
        view.findViewById(R.id.imageView_figug34j).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Figures j, k, m, n and o all send "0.30".
                val = "0.30";
                mCallback.passData(val);
            }
        });
        view.findViewById(R.id.imageView_figug34k).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                val = "0.30";
                mCallback.passData(val);
            }
        });
        view.findViewById(R.id.imageView_figug34m).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                val = "0.30";
                mCallback.passData(val);
            }
        });
        view.findViewById(R.id.imageView_figug34n).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                val = "0.30";
                mCallback.passData(val);
            }
        });
        view.findViewById(R.id.imageView_figug34o).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                val = "0.30";
                mCallback.passData(val);
            }
        });
        view.findViewById(R.id.imageView_figug34p).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Figure p is the only one sending "0.25".
                val = "0.25";
                mCallback.passData(val);
            }
        });
        // Figure q sends "0.75", the largest value here; tapping it gives both thickness fragments
        // "data"="0.75".
        view.findViewById(R.id.imageView_figug34q).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                val = "0.75";
                mCallback.passData(val);
            }
        });
        view.findViewById(R.id.imageView_figug34r).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                val = "0.33";
                mCallback.passData(val);
            }
        });
        view.findViewById(R.id.imageView_figug34s).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                val = "0.33";
                mCallback.passData(val);
            }
        });

        // The listeners refer to this fragment's mCallback, so taps reach the host for as long as
        // this view is shown.
        return view;
    }
}
