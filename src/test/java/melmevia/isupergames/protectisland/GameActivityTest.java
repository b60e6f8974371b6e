package melmevia.isupergames.protectisland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.andengine.entity.scene.menu.MenuScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import melmevia.isupergames.protectisland.scene.MainMenuScene;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	private GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

	@Test
	public void startsOnTheMainMenu() {
		assertTrue(activity.getEngine().getScene() instanceof MainMenuScene);
		MenuScene menu = (MenuScene) activity.getEngine().getScene().getChildScene();
		assertEquals(2, menu.getMenuItemCount());
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println("VIEW " + view.getWidth() + "x" + view.getHeight());
		assertTrue(activity.adView.isLoading());
	}
}
