/*
 * Builds the main menu: a dithered background, a child menu scene whose two scaled sprite items
 * send the player to the game or option scene through SceneManager, and a confirm-exit dialog for
 * the back key. createScene must run before any back press, because it prepares the dialog builder
 * that onBackKeyPressed uses to create each dialog.
 */
package melmevia.isupergames.protectisland.scene;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.util.GLState;

import melmevia.isupergames.protectisland.R;
import melmevia.isupergames.protectisland.basescene.BaseScene;
import melmevia.isupergames.protectisland.manager.SceneManager;

public class MainMenuScene extends BaseScene implements MenuScene.IOnMenuItemClickListener {

    /**
     * Child scene that holds the menu items; it sends item clicks to onMenuItemClicked on this
     * scene.
     */
    private MenuScene menuChildScene;

    // NUMBER MENU
    private final int MENU_PLAY = 0;
    private final int MENU_OPTIONS = 1;


    public AlertDialog.Builder alertDialogBuilder;
    public AlertDialog alertDialog;
    
    @Override
    public void createScene() {
        

        createBackground();
        createMenuChildScene();
        resourcesManager.activity.showAds();
//BUILD DIALOG AND BUILDER
        alertDialogBuilder=new AlertDialog.Builder(resourcesManager.activity);
        
        //SET TITLE TO DIALOG
        alertDialogBuilder.setTitle("CONFIRM EXIT");
        
        //SET MESSAGE TO DIALOG
        alertDialogBuilder.setMessage("Do you want to quit the game?");
        
        //SET ICON TO DIALOG
        alertDialogBuilder.setIcon(R.drawable.ic_launcher);
        
        
        //CREATE BUTTON WHEN PRESS BACK
        
        alertDialogBuilder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
			
			// Ok finishes the activity, which closes the app instead of loading another scene.
			public void onClick(DialogInterface dialog, int which) {
				resourcesManager.activity.finish();
				alertDialog.cancel();

			}
		});
        
        alertDialogBuilder.setNeutralButton("Cancer", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				alertDialog.cancel();
			}
		});
        
        
    }

    @Override
    public void onBackKeyPressed() {
		// A new dialog is created from the builder on every back press and stored in alertDialog,
		// which both button handlers then cancel.
		alertDialog=alertDialogBuilder.create();
		alertDialog.show();
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_MENU;
    }

    /**
     * Empty, so nothing is detached or stopped when the menu is left.
     */
    @Override
    public void disposeScene() {

    }

    private void createBackground() {
        // Centred at 240,400, with dithering turned on for each draw after the usual pre-draw
        // setup.
        attachChild(new Sprite(240, 400, resourcesManager.menubackgroundTextureRegion, vbom) {

			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
        });
    }

    private void createMenuChildScene() {

        // CREATE CHILD MENU
        menuChildScene = new MenuScene(camera);
        menuChildScene.setPosition(0, 0);

        // CREATE MENU ITEM
        final IMenuItem playMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_PLAY, resourcesManager.playTextureRegion, vbom), 1.2f, 1);
        final IMenuItem optionsMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_OPTIONS, resourcesManager.optionsTextureRegion, vbom), 1.2f, 1);



        // ADD MENU ITEM TO SCENE
        menuChildScene.addMenuItem(playMenuItem);
        menuChildScene.addMenuItem(optionsMenuItem);



        // buildAnimations lays the items out first, so the offsets below shift them from that
        // layout: play up by 120 and options down by 10, since y grows upward here.
        menuChildScene.buildAnimations();
        menuChildScene.setBackgroundEnabled(false);

        // SETPOSITION OF BUTTON MENU
        playMenuItem.setPosition(playMenuItem.getX(), playMenuItem.getY() + 120);
        optionsMenuItem.setPosition(optionsMenuItem.getX(), optionsMenuItem.getY() - 10);


        menuChildScene.setOnMenuItemClickListener(this);

        Log.v("", "Vi tri X: " + playMenuItem.getX() + " - " + playMenuItem.getY()+" va Vi tri  Y: "+optionsMenuItem.getX()+" - "+optionsMenuItem.getY());

        setChildScene(menuChildScene);
    }

    @Override
    public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {

        // Returning true marks the click as handled; an unknown ID falls through to false and
        // loads no scene.
        switch(pMenuItem.getID()) {
            case MENU_PLAY:

                SceneManager.getInstance().loadGameScene(engine);
                return true;


            case MENU_OPTIONS:

                SceneManager.getInstance().loadOptionScene(engine);
                return true;
             
            default:
                return false;
        }
    }

	
}
