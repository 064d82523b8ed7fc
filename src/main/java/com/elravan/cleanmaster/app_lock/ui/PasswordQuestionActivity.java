/*
 * Security question screen with two modes, chosen by whether a question is already saved. With
 * none, a dropdown of every Password entry is shown and the sure button saves the chosen question
 * and answer. With one, its name is shown and the sure button checks the typed answer. A correct
 * answer either starts AppLockCreatePasswordActivity for the lock type from the intent or switches
 * to the dropdown so a new question can be set. The "init" and "completeToTarget" extras add a
 * skip button and a screen to open once finished.
 */
package com.elravan.cleanmaster.app_lock.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.app_lock.AppLockConstants;
import com.elravan.cleanmaster.app_lock.ui.lock.DropDownView;
import com.elravan.cleanmaster.app_lock.ui.lock.Password;
import com.elravan.cleanmaster.widget.BackTitleView;
import com.elravan.kit.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PasswordQuestionActivity extends BaseActivity{
    @BindView(R.id.titleView)
    BackTitleView titleView;
    @BindView(R.id.edit_anwser)
    EditText editText;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.btnSkip)
    Button btnSkip;
    @BindView(R.id.dropdown_view)
    DropDownView dropDownView;

    @BindView(R.id.tv_password_error)
    TextView mTvPsdError;
    @BindView(R.id.tv_selected_question)
    TextView mTvSelected;
    @BindView(R.id.tv_select_question)
    TextView mTvUnselect;

    /**
     * Backs the dropdown adapter and is refilled with all Password values each time the dropdown
     * is shown.
     */
    List<Password> mList = new ArrayList<>();
    private boolean isInit;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_password_question;
    }

    @Override
    public int getStatusColor() {
        return R.color.colorPrimaryDark;
    }

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public void initView() {
        titleView.setText(getString(R.string.home_app_lock));
        // Only a launch with "init" set to true shows the skip button; start() never sets it.
        isInit = getIntent().getBooleanExtra("init", false);
        if(!isInit){
            btnSkip.setVisibility(View.INVISIBLE);
        }

        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toTarget();
                finish();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected-question label is visible only in check mode, while a saved
                // question is shown, so it decides between checking and saving.
                if(mTvSelected.getVisibility() == View.VISIBLE){
                    checkAnswer();
                }else{
                    saveAnswer();
                }
            }
        });


        // An empty saved question means none is set yet, which shows the dropdown instead.
        String question = AppLockConstants.getQuestion();
        mTvSelected.setText(Password.getPassword(question).getShowName());
        setDropDownList(TextUtils.isEmpty(question));
    }

    @Override
    public void initData() {
        Log.e("dd","");
    }

    void setDropDownList(boolean showDropDown){
        dropDownView.setVisibility(showDropDown ? View.VISIBLE : View.GONE);
        mTvUnselect.setVisibility(showDropDown ? View.VISIBLE : View.GONE);
        mTvSelected.setVisibility(!showDropDown ? View.VISIBLE : View.GONE);

        // In check mode nothing else needs preparing.
        if(!showDropDown){return;}

        // The answer field is cleared so an answer that was just checked is not saved as the new
        // one.
        editText.setText("");
        mList.clear();
        for(Password pwd : Password.values()){
            mList.add(pwd);
        }

        ArrayAdapter<Password> adapter = new ArrayAdapter<Password>(this,R.layout.item_drop_down,mList){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                TextView tv = (TextView)view.findViewById(android.R.id.text1);
                if(tv != null){
                    tv.setText(mList.get(position).getShowName());
                }
                return view;
            }
        };
        dropDownView.setAdapter(adapter);

        dropDownView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen entry is kept only as the prompt text, and saveAnswer maps that text
                // back to a question name.
                dropDownView.setPrompt(mList.get(position).getShowName());
                dropDownView.dismiss();
            }
        });
        // The first entry is preselected.
        dropDownView.setPrompt(mList.get(0).getShowName());
    }

    private void checkAnswer(){
        String answer = editText.getText().toString();
        // An empty answer only shows a toast and leaves the error label as it was.
        if(TextUtils.isEmpty(answer)){
            onAnswerError();
            return;
        }
        boolean check = AppLockConstants.checkAnswerQuestion(answer,this);
        if(check){
            mTvPsdError.setVisibility(View.GONE);
            //回答成功

            //密码重设
            if(getLockType()>0){
                AppLockCreatePasswordActivity.start(this,getLockType(),4);
                finish();
            }else{ //设置密保
                setDropDownList(true);
            }
        }else{
            mTvPsdError.setVisibility(View.VISIBLE);
        }
    }

    private void saveAnswer(){
        String answer = editText.getText().toString();
        if(TextUtils.isEmpty(answer)){
            onAnswerError();
        }else{

            // The question is stored under the name that matches the prompt's display text, and
            // then the answer is stored.
            AppLockConstants.saveQuestion(Password.getPasswordName(dropDownView.getPrompt()));
            AppLockConstants.saveAnswer(editText.getText().toString(),this);

            // On first setup the optional target screen opens before this one closes.
            if(isInit){
                toTarget();
            }
            finish();
        }
    }

    private void onAnswerError(){
        Toast.makeText(this, R.string.password_protection_anwser_hint, Toast.LENGTH_SHORT).show();
    }

    /**
     * Passes only the lock type, so screens opened this way have no skip button and no completion
     * target.
     */
    public static void start(Context context,int lockType){
        Intent intent = new Intent(context, PasswordQuestionActivity.class);
        intent.putExtra("lockType",lockType);
        context.startActivity(intent);
    }

    public int getLockType(){
        // Returns 0 when no lock type was passed.
        return getIntent().getIntExtra("lockType",0);
    }

    private void toTarget(){
        // Opens the class named by "completeToTarget" when that extra is present. A name that
        // cannot be loaded or started is logged and skipped.
        if(getIntent().getExtras()!= null && getIntent().getExtras().containsKey("completeToTarget")){
            try{
                Intent intent = new Intent(this, Class.forName(getIntent().getStringExtra("completeToTarget")));
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }



}
