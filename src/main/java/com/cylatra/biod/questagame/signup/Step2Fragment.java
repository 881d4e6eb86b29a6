package com.cylatra.biod.questagame.signup;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.WebviewActivity;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Second signup step: email and password, with a link to the terms and conditions.
 */
public class Step2Fragment extends Fragment {
    private Dialog mPGDialog;
    private EditText mEditEmail, mEditPassword;

    public Step2Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_step2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        click(view);
    }

    void init(View view) {
        mEditEmail = view.findViewById(R.id.edit_email);
        mEditPassword = view.findViewById(R.id.edit_password);
    }

    void click(View view) {
        //back
        view.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SignupActivity) requireActivity()).setCurrentTab(0);
            }
        });

        //Terms and conditions
        view.findViewById(R.id.tv_t_c).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtil.isNetworkAvailable(requireActivity()))
                    loadTandC();
                else
                    AppUtil.showErrorDialog(getString(R.string.no_connection), getActivity());
            }
        });

        //Next
        view.findViewById(R.id.rl_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateParams();
            }
        });
    }

    /**
     * Same checks as the one-page register screen; on success the values go to the activity and
     * the last step opens.
     */
    private void validateParams() {
        String email = mEditEmail.getText().toString().trim();
        String password = mEditPassword.getText().toString().trim();
        if (!email.contains("@") || email.length() == 0) {
            Toast.makeText(getActivity(), "Invalid email", Toast.LENGTH_SHORT).show();
        } else if (password.length() < 5) {
            Toast.makeText(getActivity(), "Password length has to be 5 characters", Toast.LENGTH_SHORT).show();
        } else {
            SignupActivity activity = (SignupActivity) requireActivity();
            activity.email = email;
            activity.password = password;
            activity.setCurrentTab(2);
        }
    }

    //Terms and conditions api call
    private void loadTandC() {
        mPGDialog = ProgressDialog.show(getActivity(), getString(R.string.loading));
        WebService.sendRequest(getActivity(), "get", "/api/agreement", new Bundle(), new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                if (mPGDialog != null && mPGDialog.isShowing())
                    mPGDialog.dismiss();
                parseTandC(response);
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
     * The agreement comes as HTML in "agreement" when "success" is 1, and is shown in
     * WebviewActivity.
     */
    private void parseTandC(String response) {
        if (getActivity() == null)
            return;
        try {
            JSONObject respObject = new JSONObject(response);
            if (respObject.optInt("success") == 1) {
                Intent tnc = new Intent(getActivity(), WebviewActivity.class);
                tnc.putExtra("data", respObject.getString("agreement"));
                startActivity(tnc);
            } else {
                AppUtil.showErrorDialog(getString(R.string.error_uncaught), getActivity());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtil.showErrorDialog(getString(R.string.error_uncaught), getActivity());
        }
    }
}
