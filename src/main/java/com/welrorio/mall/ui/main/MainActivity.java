/*
 * Hosts the app's four tab fragments (mall, credit, shopping cart, info) in one container,
 * switched by a bottom button bar. onCheckedChanged does the switch in a single transaction: it
 * hides every tab fragment that exists, then shows the chosen one or creates and adds it on first
 * use. currentShowFragmentIndex is the shared state. The bar's click handlers set it,
 * onSaveInstanceState stores it, and onCreate reads it back after recreation and re-shows that
 * tab. The Back key sends the user to the home screen instead of leaving this activity.
 */
package com.welrorio.mall.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrorio.mall.R;
import com.welrorio.mall.base.BaseActivity;
import com.welrorio.mall.tools.LogUtil;
import com.welrorio.mall.ui.credit.CreditFragment;
import com.welrorio.mall.ui.homePage.HomePageFragment;
import com.welrorio.mall.ui.info.InfoFragment;
import com.welrorio.mall.ui.mall.MallFragment;
import com.welrorio.mall.ui.shoppingCart.ShoppingCartFragment;
import com.welrorio.mall.view.BottomButtonBar;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Both views are bound by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.fl_main)
    FrameLayout flMain;
    @BindView(R.id.bottom_button_bar)
    BottomButtonBar buttonBottomBar;
    /**
     * Each tab fragment stays null until onCheckedChanged creates it or onCreate takes it back
     * from the fragment manager after recreation; a null here means that tab is added, not shown,
     * on its next selection.
     */
    private MallFragment mallFragment;
    private CreditFragment creditFragment;
    private ShoppingCartFragment shoppingCartFragment;
    private InfoFragment infoFragment;

    private FragmentManager fm;
    private HomePageFragment homePageFragment;
    /**
     * Filled only by initFragment; onCheckedChanged works on the four fields instead of this list.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Runs 0 to 3 in the order mall, credit, shopping cart, info, and survives recreation under
     * "key_show_fragment_index".
     */
    private int currentShowFragmentIndex = 0;//当前显示的frgament的位置下标
    /**
     * Replaced by a new transaction on every onCheckedChanged call and committed at its end.
     */
    private FragmentTransaction mFragmentTransaction;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // An exception during setup is printed and swallowed, so the content view set above still
        // appears.
        try {
            initView();
            // Recreated, the fragment manager has brought back the tabs' fragments and the saved
            // index. They are taken up again, so none is added a second time.
            if (savedInstanceState != null) {
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof MallFragment) {
                        mallFragment = (MallFragment) fragment;
                    } else if (fragment instanceof CreditFragment) {
                        creditFragment = (CreditFragment) fragment;
                    } else if (fragment instanceof ShoppingCartFragment) {
                        shoppingCartFragment = (ShoppingCartFragment) fragment;
                    } else if (fragment instanceof InfoFragment) {
                        infoFragment = (InfoFragment) fragment;
                    }
                }
                // The index falls back to 0, the mall tab, when the saved state has no such key.
                currentShowFragmentIndex = savedInstanceState.getInt("key_show_fragment_index", 0);
            }
            // initView runs first so the bar listener is in place. Showing the index then lazily
            // creates its fragment, the mall fragment on a fresh start.
            buttonBottomBar.setLightByPosition(currentShowFragmentIndex);
            onCheckedChanged(currentShowFragmentIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The mall button is lit first. Each click handler lights its button, stores its index and
     * switches to that tab, so the saved index always matches the lit button.
     */
    private void initView() {
        buttonBottomBar.createView();
        buttonBottomBar.setMallLight();
        buttonBottomBar.setBottomButonClickListener(new BottomButtonBar.BottomButtonClickListener() {
            @Override
            public void clickMall() {
                buttonBottomBar.setMallLight();
                currentShowFragmentIndex = 0;
                onCheckedChanged(0);
            }

            @Override
            public void clickCredit() {
                buttonBottomBar.setCreditLight();
                currentShowFragmentIndex = 1;
                onCheckedChanged(1);
            }

            // reLoad runs only when the cart fragment already exists; a cart fragment created by
            // the onCheckedChanged call below is not reloaded here.
            @Override
            public void clickShopping() {
                buttonBottomBar.setShoppingLight();
                if (shoppingCartFragment != null) {
                    shoppingCartFragment.reLoad();
                }

                currentShowFragmentIndex = 2;
                onCheckedChanged(2);
            }

            @Override
            public void clickInfo() {
                buttonBottomBar.setInfoLight();
                currentShowFragmentIndex = 3;
                onCheckedChanged(3);
            }
        });
    }

    /**
     * When the list is empty, all four fragments are created, listed in tab order and added to the
     * container in one transaction. Position 0 is then shown and the index reset to 0, even when
     * the list was already filled.
     */
    private void initFragment() {
        fm = getSupportFragmentManager();
        if (fragments.size() == 0) {
            mallFragment = new MallFragment();
            creditFragment = new CreditFragment();
            shoppingCartFragment = new ShoppingCartFragment();
            infoFragment = new InfoFragment();
            fragments.add(mallFragment);
            fragments.add(creditFragment);
            fragments.add(shoppingCartFragment);
            fragments.add(infoFragment);
            FragmentTransaction transaction = fm.beginTransaction();
            for (Fragment fragment : fragments) {
                transaction.add(R.id.fl_main, fragment);
            }
            transaction.commit();
        }

        showFragmentByPosition(0);
        currentShowFragmentIndex = 0;
    }

    /**
     * Shows the list's fragment at the position in its own transaction. Any exception, such as an
     * index past the list's end, is printed and ignored.
     */
    private void showFragmentByPosition(int position) {

        try {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.show(fragments.get(position));
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only adds hide operations to the caller's transaction; the caller has to commit it.
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
    }


    /**
     * For example, with only the mall fragment present and i = 1, the transaction hides the mall
     * fragment, creates a CreditFragment and adds it to the container, then commits. A later call
     * with 1 shows the same instance. An index outside 0 to 3 hides every tab and shows none.
     */
    public void onCheckedChanged(int i) {
        //得到FragmentTransaction的实例
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        //隐藏掉所有的fragment
        if (mallFragment != null) {
            mFragmentTransaction.hide(mallFragment);
        }
        if (creditFragment != null) {
            mFragmentTransaction.hide(creditFragment);
        }
        if (shoppingCartFragment != null) {
            mFragmentTransaction.hide(shoppingCartFragment);
        }
        if (infoFragment != null) {
            mFragmentTransaction.hide(infoFragment);
        }
        switch (i) {
            case 0:
                if (mallFragment == null) {
                    mallFragment = new MallFragment();
                    mFragmentTransaction.add(R.id.fl_main, mallFragment);
                } else {
                    mFragmentTransaction.show(mallFragment);
                }
                mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                break;
            case 1:
                if (creditFragment == null) {
                    creditFragment = new CreditFragment();
                    mFragmentTransaction.add(R.id.fl_main, creditFragment);
                } else {
                    mFragmentTransaction.show(creditFragment);
                }
                mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                break;
            case 2:

                if (shoppingCartFragment == null) {
                    shoppingCartFragment = new ShoppingCartFragment();
                    mFragmentTransaction.add(R.id.fl_main, shoppingCartFragment);
                } else {
                    mFragmentTransaction.show(shoppingCartFragment);
                }
                mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                break;
            case 3:

                if (infoFragment == null) {
                    infoFragment = new InfoFragment();
                    mFragmentTransaction.add(R.id.fl_main, infoFragment);
                } else {
                    mFragmentTransaction.show(infoFragment);
                }
                mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                break;
            default:
                break;
        }
        mFragmentTransaction.commit();
    }

    /**
     * The index is written after super so onCreate can read it back from the same bundle when the
     * activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        LogUtil.i("onSaveInstanceState");
        super.onSaveInstanceState(outState);
        outState.putInt("key_show_fragment_index", currentShowFragmentIndex);
    }

    /**
     * Each of the four tabs gets its own transaction, which hides that tab's fragment unless it is
     * the current one. For example, with index 2 the mall, credit and info fragments are hidden
     * and the cart is left alone. The first exception ends the loop, so later tabs are not
     * processed.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        for (int i = 0; i < 4; i++) {
            try {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                switch (i) {
                    case 0:
                        if (mallFragment != null) {
                            if (currentShowFragmentIndex != 0)
                                transaction.hide(mallFragment);
                        }
                        break;
                    case 1:
                        if (creditFragment != null) {
                            if (currentShowFragmentIndex != 1)
                                transaction.hide(creditFragment);
                        }
                        break;
                    case 2:
                        if (shoppingCartFragment != null) {
                            if (currentShowFragmentIndex != 2)
                                transaction.hide(shoppingCartFragment);
                        }
                        break;
                    case 3:
                        if (infoFragment != null) {
                            if (currentShowFragmentIndex != 3)
                                transaction.hide(infoFragment);
                        }
                        break;
                }
                transaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
    }

    /**
     * Back opens the home screen in a new task and returns true, so the default Back handling does
     * not run and this activity is left in the background with its tab state intact.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
