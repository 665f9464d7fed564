/*
 * Base for activities that host one fragment container and swap fragments into it by index.
 * onCreate fixes the order: setContentView runs first, then fragmentManager is captured, then the
 * init, getData, setData and setLisitener hooks run with the saved state. Subclasses supply
 * fragments by overriding getInstanceByIndex. changeFragment uses it to replace the container's
 * content and record currentViewId.
 */
package com.velvoto.titan.activity.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.BaseNonPercentActivity;

import me.jessyan.autosize.internal.CancelAdapt;

/***
 *
 *
 *              🐟固定写法，一个activity的fm容器
 ***/

public abstract class BaseFmActivity extends BaseNonPercentActivity implements CancelAdapt {

    protected FragmentManager fragmentManager;
    protected BaseActivity  mActivity;
    /**
     * Holds -1 until the first successful changeFragment, then the index last swapped in.
     */
    protected int currentViewId = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView();
        // fragmentManager is assigned before init, so subclass hooks can call changeFragment.
        fragmentManager=getSupportFragmentManager();
        init(savedInstanceState);
        getData(savedInstanceState);
        setData(savedInstanceState);
        setLisitener(savedInstanceState);

    }

    protected void changeFragment(int intLayoutid, int intResid) {
        // The shorter overloads pass 0 for the unused animation ids and skip the back stack unless
        // asked.
        changeFragment(intLayoutid, intResid, false, null, 0, 0, 0, 0);
    }

    /***
     * @param intLayoutid fm界面容器id
     * @param intResid    当前fragmet的下标
     * @param animIn      进入动画
     * @param animOut     退出动画
     */
    protected void changeFragment(int intLayoutid, int intResid, int animIn, int animOut) {
        changeFragment(intLayoutid, intResid, false, null, animIn, animOut, 0, 0);

    }

    protected void changeFragment(int intLayoutid, int intResid, boolean addToBackStack, String backStack) {
        changeFragment(intLayoutid, intResid, addToBackStack, backStack, 0, 0, 0, 0);
    }

    protected void changeFragment(int intLayoutid, int intResid, boolean addToBackStack, String backStack, int animIn, int animOut, int animOutPop, int animInPop) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A null from getInstanceByIndex, which is what the base returns, cancels the swap and
        // leaves currentViewId unchanged. The begun transaction is then never committed.
        Fragment f = getInstanceByIndex(intResid);
        if (f == null) {
            return;
        }
        // Custom animations apply only when both the enter and exit ids are nonzero; the pop ids
        // may still be 0.
        if (animIn != 0 && animOut != 0) {
            fragmentTransaction.setCustomAnimations(animIn, animOut, animOutPop, animInPop);
        }
        fragmentTransaction.replace(intLayoutid, f);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(backStack);
        }
        // Allowing state loss lets a swap run after the state is saved without throwing, but the
        // change may then be lost when the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
        currentViewId = intResid;
    }

    protected void hideFragment(Fragment hidenF) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(hidenF);
        fragmentTransaction.commitAllowingStateLoss();
    }

    protected void hideFragment(int index) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The lookup uses a container view id, not the index understood by getInstanceByIndex.
        Fragment fragment = fragmentManager.findFragmentById(index);
        fragmentTransaction.hide(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    protected Fragment getInstanceByIndex(int index) {
        // By default no fragment is returned, so changeFragment does nothing until a subclass
        // overrides this.
        return null;
    }


    /***需要getIntent时，跳转到{@link #setLisitener(Bundle)}*/
    protected abstract void init(Bundle savedInstanceState);//进去界面初始化数据操作

    /*父类执行后，执行的操作*/
    protected void getData(Bundle savedInstanceState) {//是否需要重新获取数据
    }

    protected void setData(Bundle savedInstanceState) {//是否需要重新设置界面
    }


    protected void setLisitener(Bundle savedInstanceState) {//可以加点击事件了，父类类没有点击事件，名字取得不好/

    }

    /*初始化时，执行的操作*/
    protected abstract void setContentView();

}
