/*
 * Fragment that inflates the challenge pop-up layout and registers itself as the click listener of
 * the layout's letdo button before returning the view.
 */
package com.cylatra.biod.questagame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

public class Challengeid_popup extends Fragment implements View.OnClickListener {
    Button lets;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_challengeid_popup, container, false);

        lets = (Button) view.findViewById(R.id.letdo);
        lets.setOnClickListener(this);

        return view;

    }

    @Override
    public void onClick(View v) {
    }


}
