package com.cylatra.biod.questagame.signup;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cylatra.biod.questagame.LoginActivity;
import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * First signup step: the player name. The name must not be taken; it is checked with the server
 * before the next step opens.
 */
public class Step1Fragment extends Fragment {
    private Dialog mPGDialog;
    private EditText mEditName;
    private String mClanId;
    private boolean isFromQR;

    public Step1Fragment() {
        // Required empty public constructor
    }

    /**
     * The clan id and QR flag are kept so that "already have an account" can hand them back to
     * the login screen.
     */
    public static Step1Fragment newInstance(String clanId, boolean isFromQR) {
        Step1Fragment fragment = new Step1Fragment();
        Bundle args = new Bundle();
        args.putString("clan_id", clanId);
        args.putBoolean("is_from_qr", isFromQR);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mClanId = bundle.getString("clan_id");
            isFromQR = bundle.getBoolean("is_from_qr");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_step1, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        click(view);
    }

    void init(View view) {
        mEditName = view.findViewById(R.id.edit_full_name);
    }

    void click(View view) {
        //Already have an account
        view.findViewById(R.id.tv_already_acc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    Intent login = new Intent(getActivity(), LoginActivity.class);
                    if (isFromQR) {
                        login.putExtra("clan_id", mClanId);
                        login.putExtra("is_from_qr", isFromQR);
                    }
                    startActivity(login);
                    getActivity().finish();
                }
            }
        });

        //Next
        view.findViewById(R.id.rl_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mEditName.getText().toString().trim();
                if (name.length() == 0) {
                    Toast.makeText(getActivity(), "Name can not be empty", Toast.LENGTH_SHORT).show();
                } else if (!AppUtil.isNetworkAvailable(requireActivity())) {
                    AppUtil.showErrorDialog(getString(R.string.no_connection), getActivity());
                } else {
                    checkNameAvailability(name);
                }
            }
        });
    }

    //Unique name api call
    private void checkNameAvailability(final String name) {
        mPGDialog = ProgressDialog.show(getActivity(), getString(R.string.please_wait));
        WebService.sendRequest(getActivity(), "get", String.format("/api/user/find/%s", Uri.encode(name)), null, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                if (mPGDialog != null && mPGDialog.isShowing())
                    mPGDialog.dismiss();
                parseNameResponse(name, response);
            }

            @Override
            public void onFailure(Throwable throwable, String errorResponse) {
                if (mPGDialog != null && mPGDialog.isShowing())
                    mPGDialog.dismiss();
                if (getActivity() != null)
                    AppUtil.showErrorDialog(errorResponse, getActivity());
            }
        });
    }

    /**
     * The server answers with the players that already have this name, so an empty array means
     * the name is free.
     */
    private void parseNameResponse(String name, String response) {
        if (getActivity() == null)
            return;
        SignupActivity activity = (SignupActivity) getActivity();
        try {
            JSONArray data = new JSONArray(response);
            if (data.length() > 0) {
                mEditName.setError("Your name is taken!");
                mEditName.requestFocus();
                activity.mNameUnique = false;
            } else {
                activity.name = name;
                activity.mNameUnique = true;
                activity.setCurrentTab(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtil.showErrorDialog(getString(R.string.error_uncaught), activity);
        }
    }
}
