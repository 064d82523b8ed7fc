package com.elravan.cleanmaster.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.elravan.cleanmaster.R;
import com.elravan.cleanmaster.entity.garbage.TodoItem;
import com.elravan.kit.base.RecyclerViewHolder;

public class VTodoViewHolder extends RecyclerViewHolder<TodoItem>{
    @BindView(R.id.chooseView)
    View chooseView;
    @BindView(R.id.iconView)
    ImageView imageView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.subTitleView)
    TextView subTitleView;
    @BindView(R.id.titleView)
    TextView titleView;
    Context context;

    public VTodoViewHolder(ViewGroup parent) {
        super(parent, R.layout.listitem_todo_v);
        context=parent.getContext();
    }


    public void setData(TodoItem itemData) {

        imageView.setImageResource(itemData.getIcon());
        // A positive string resource id takes priority over the plain title text.
        if(itemData.getNameId()>0){
            titleView.setText(itemData.getNameId());
        }else{
            titleView.setText(itemData.getTitle());
        }
        if(itemData.getSubTitleId()>0){
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText(itemData.getSubTitleId());
        }else{
            // GONE rather than INVISIBLE, so the row collapses when there is no subtitle.
            subTitleView.setVisibility(View.GONE);
        }

    }



    public void setScanning(){
    }

    public void complete(){
        itemView.setAlpha(1f);
        progressBar.setVisibility(View.INVISIBLE);
        chooseView.setVisibility(View.VISIBLE);
        TodoItem itemData = getItemData();
        itemData.setCompeleted(true);
        itemView.setVisibility(View.VISIBLE);
    }

    public boolean isCompleted(){
        // INVISIBLE and GONE both count as completed.
        return progressBar.getVisibility()!= View.VISIBLE;

    }
}
