/*
 * Binds a list of forum posts to list rows, one inflated row per post, reusing rows through a
 * ViewHolder kept in each view's tag. For each row it fills the text fields and lays the post's
 * comma-separated image names out in a grid sized to the screen. It also loads the avatar with a
 * loading animation and sets the like and gender icons. Tapping the like button sends a Dianzan
 * request and, on success, changes the icon and calls back into the Ka2_community instance;
 * tapping the row opens Luntan_bingfenluntan_Activity with the post. A position-keyed map of flags
 * decides whether each row's comment panel is shown.
 */
package com.example.yiqi_kaluo.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yiqi_kaluo.Luntan_bingfenluntan_Activity;
import com.example.yiqi_kaluo.R;
import com.example.yiqi_kaluo.entity.Denglu;
import com.example.yiqi_kaluo.entity.Luntantiezi;
import com.example.yiqi_kaluo.network.BaseResultEntity;
import com.example.yiqi_kaluo.network.Dianzan;
import com.example.yiqi_kaluo.network.MyPost;
import com.example.yiqi_kaluo.network.NewSender;
import com.example.yiqi_kaluo.request.IRequest;
import com.example.yiqi_kaluo.request.RequestListener;
import com.example.yiqi_kaluo.util.FixGridLayout;
import com.example.yiqi_kaluo.util.ValidateUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import obvirel.Ka2_community;

import java.util.ArrayList;
import java.util.HashMap;

public class Luntan_Adapter extends BaseAdapter {

    /**
     * Holds the list the caller passed, not a copy; getCount and getView read it live, so changes
     * to it appear once the list redraws.
     */
    private ArrayList<Luntantiezi> mList;
    private Context context ;
    private String TIEZI_ID;
    private String Dianzan;
    Activity activity;
    private String userId;
    /**
     * Its getPostsReBack method is called after a like succeeds.
     */
    Ka2_community frag;
    /**
     * Holds a row's child views, looked up once when the row is inflated and then reused through
     * the view's tag.
     */
    public static class ViewHolder{
       public ImageView luntantouxiang;
        TextView luntanmingzi;
        public TextView luntanshijian;
        public TextView luntanzhuti;
        public TextView luntanmiaoshu;
        public ImageView luntannannv;
        public TextView dengjitu;
        public TextView luntandianzanshuliang;
        public TextView luntanpinglunshuliang;
        public TextView luntanpinglun;
       public Button luntandianzan;
        public FixGridLayout tutu;
        public TextView fabiao;
       public LinearLayout pinlunxinxi;
       public LinearLayout pinglunkuang_one;
    }

    DisplayImageOptions options;
    public Luntan_Adapter(Context context, ArrayList<Luntantiezi> main, Activity activity, String userId, Ka2_community frag) {
        this.frag=frag;
        mList = main;
        this.context = context;
        this.activity=activity;
        this.userId=userId;
        // Used only for the avatar: the loading animation resource serves as the stub and
        // empty-URI image, results are cached in memory and on disk, and corners are rounded with
        // radius 5.
        options = new DisplayImageOptions.Builder().showStubImage(R.anim.loading_anim)
                .showImageForEmptyUri(R.anim.loading_anim).cacheInMemory().cacheOnDisc()
                .displayer(new RoundedBitmapDisplayer(5)).build();
        // Every position present at construction starts false; positions added to the list later
        // have no entry until the caller puts one.
        isSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < mList.size(); i++) {
            isSelected.put(i, false);
        }
    }


    @Override
    public int getCount() {
        return mList.size();
    }
    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The row index doubles as the ID, so an item's ID changes if the list is reordered.
        return position;
    }
    @SuppressLint("NewApi") @Override
    public View getView(final int position,View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated only when there is none to recycle; its views are found once and
        // stored in the tag.
        if(convertView==null) {
            holder=new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.luntan3_log, null);
         holder.tutu=(FixGridLayout)convertView.findViewById(R.id.tutu);
          holder.luntantouxiang=(ImageView)convertView.findViewById(R.id.luntantouxiang);
          holder.luntanmingzi=(TextView)convertView.findViewById(R.id.luntanmingzi);
           holder.luntanshijian=(TextView)convertView.findViewById(R.id.luntanshijian);
           holder.luntanzhuti=(TextView)convertView.findViewById(R.id.luntanzhuti);
           holder.luntanmiaoshu=(TextView)convertView.findViewById(R.id.luntanmiaoshu);
           holder.luntannannv=(ImageView)convertView.findViewById(R.id.luntannannv);
           holder.dengjitu=(TextView)convertView.findViewById(R.id.dengjitu);
            holder.luntandianzanshuliang=(TextView)convertView.findViewById(R.id.luntandianzanshuliang);
            holder.luntanpinglunshuliang=(TextView)convertView.findViewById(R.id.luntanpinglunshuliang);
            holder. luntanpinglun=(TextView)convertView.findViewById(R.id.luntanpinglun);
            holder.luntandianzan=(Button)convertView.findViewById(R.id.luntandianzan);
            holder.fabiao=(TextView)convertView.findViewById(R.id. fabiao);
            holder.pinlunxinxi=(LinearLayout) convertView.findViewById(R.id.pinlunxinxi);
            holder.pinglunkuang_one=(LinearLayout)convertView.findViewById(R.id.pinglunkuang_one);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();

        }
        // The avatar's background must be an AnimationDrawable, or this cast throws. It is started
        // when loading begins and stopped when loading completes, fails or is cancelled.
        final AnimationDrawable anim = (AnimationDrawable) holder.luntantouxiang.getBackground();
        final Luntantiezi entity=mList.get(position);
        TIEZI_ID=entity.getTopicID();
        holder.luntanmingzi.setText(entity.getUserName());
        holder.luntanshijian.setText(entity.getPushDate());
        holder.luntandianzanshuliang.setText(entity.getUpvote());
        holder.luntanpinglunshuliang.setText(entity.getCommentInt());
        holder.luntanzhuti.setText(entity.getTitle());
        holder.luntanmiaoshu.setText(entity.getContent());
        holder.dengjitu.setText(entity.getGroupDesc());
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()// 获取宽、高用码
                .getMetrics(metric);
        // Cells are square and a quarter of the screen width; on a screen 1080 px wide each cell
        // is 270 by 270.
        holder.tutu.setmCellHeight(metric.widthPixels / 4);
        holder.tutu.setmCellWidth(metric.widthPixels / 4);
        // Clearing is needed because a recycled row still holds the previous post's images.
        holder.tutu.removeAllViews();
       // Image names are comma-separated, so "a.jpg,b.jpg" yields two ImageViews. Each loads its
       // name appended to the fixed upload address, using the loader's default options rather than
       // the avatar options.
       if (!ValidateUtil.isNull(entity.getImageUrl())){
           String [] arr=entity.getImageUrl().split(",");
           for (int i = 0; i <arr.length ; i++) {
               ImageView im=new ImageView(context);
               im.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                       RelativeLayout.LayoutParams.WRAP_CONTENT));

               im.setPadding(0, 0, 10, 0);


               ImageLoader.getInstance().displayImage("http://forum-images.example/uploads/"+arr[i], im);
               holder.tutu.addView(im);
           }
       }
       // The avatar uses the rounded, cached options, and the listener ties the background
       // animation to the life of this load.
       ImageLoader.getInstance().displayImage(entity.getPhoto(), holder.luntantouxiang,options, new ImageLoadingListener() {
           @Override
           public void onLoadingStarted(String imageUri, View view) {
               anim.start();
           }

           @Override
           public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
               anim.stop();
           }

           @Override
           public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
               anim.stop();
           }

           @Override
           public void onLoadingCancelled(String imageUri, View view) {
               anim.stop();
           }
       });
        Dianzan=entity.getIsPraise();
        // getIsPraise must not be null; "1" shows the liked drawable and any other value shows the
        // unliked one.
        if (entity.getIsPraise().equals("1")){
            holder.luntandianzan.setBackground(context.getResources().getDrawable(R.drawable.dianzanpinglun1));
        }else{
            holder.luntandianzan.setBackground(context.getResources().getDrawable(R.drawable.dianzanpinglun2));
        }
        // getSex must not be null; "1" and "0" each pick a drawable, and any other value sets
        // nothing, so the row keeps whatever background the recycled view had.
        if (entity.getSex().equals("1")){
            holder.luntannannv.setBackground(context.getResources().getDrawable(R.drawable.girl));
        }else if(entity.getSex().equals("0")){
            holder.luntannannv.setBackground(context.getResources().getDrawable(R.drawable.boy));
        }
        // A position with no entry makes the Boolean unboxing throw. The catch ignores that and
        // leaves the panel hidden.
        holder.pinglunkuang_one.setVisibility(View.GONE);
        try {
            if (isSelected.get(position)) {
                holder.pinglunkuang_one.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){

        }
        // Listeners are set on every bind, so each handler captures the current entity and holder
        // rather than those of the post the row showed before.
        holder.luntandianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like request carries this post's topic ID and the user ID given to the
                // constructor.
                Dianzan dianzan=new Dianzan(entity.getTopicID(),userId);
                new NewSender().send(dianzan, new RequestListener<Denglu>() {

                    @Override
                    public void onError(final Exception error, IRequest<?> request) {
                        // The failure toast is run through MyPost.post instead of directly inside
                        // the request callback.
                        MyPost.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "点赞失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onReceived(final BaseResultEntity<Denglu> result, IRequest<?> request) {
                        MyPost.post(new Runnable() {

                            @Override
                            public void run() {
                                // A code of "1" means the like succeeded; any other code shows the
                                // server's message.
                                Denglu baseEntity=result.getRespSingResult();
                                 if (baseEntity.getCode().equals("1")){
                                     Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
                                     // Only this button's drawable changes here; the entity's
                                     // isPraise value and upvote text are not updated in this
                                     // method.
                                     holder.luntandianzan.setBackground(context.getResources().getDrawable(R.drawable.dianzanpinglun1));
                                     frag.getPostsReBack();
                                 }else{
                                     Toast.makeText(context, baseEntity.getMessage(), Toast.LENGTH_SHORT).show();
                                 }

                            }
                        });
                    }
                });
            }
        });
        holder.fabiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Tapping elsewhere on the row passes the whole post under the "entity" key, so
        // Luntantiezi must be Serializable or Parcelable for this putExtra overload.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.putExtra("entity",entity);
                intent.setClass(context,Luntan_bingfenluntan_Activity.class);
                context.startActivity(intent);
            }
        });
        return convertView;

    }
    /**
     * Keyed by list position; a true value shows that row's comment panel on the next bind.
     */
    HashMap<Integer, Boolean> isSelected;


    /**
     * Returns the live map, so entries the caller changes are read by later getView calls.
     */
    public HashMap<Integer, Boolean> getIsThisSelected() {
        return isSelected;
    }

    /**
     * Replaces the map wholesale; positions missing from the new map bind with the panel hidden.
     */
    public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        this.isSelected = isSelected;
    }

}
