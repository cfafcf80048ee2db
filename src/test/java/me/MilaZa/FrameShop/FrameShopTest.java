/*
 * Drives Server.main end to end: each run feeds player actions through standard input, captures
 * standard output and checks that the expected lines appear in order. A run enables the plug-in,
 * plays the actions and disables every plug-in when input ends. Several runs within one test
 * therefore act as restarts that share config.yml and shops.db, and some tests rewrite config.yml
 * between runs. The last test calls PlayerShopUtil directly.
 */
package me.MilaZa.FrameShop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Chest;
import org.junit.Before;
import org.junit.Test;

/** Boots the stand-in server as the start does and feeds it player actions. */
public class FrameShopTest {
	
	File config = new File("plugins/FrameShop/config.yml");
	
	@Before
	public void clean(){
		// Both files are removed before each test so it starts with default messages and no shops,
		// while the runs inside one test keep them.
		config.delete();
		new File("plugins/FrameShop/shops.db").delete();
	}
	
	String run(String script, String... args) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Each '|' becomes a line break, so one string holds one action per line.
		System.setIn(new ByteArrayInputStream(script.replace('|', '\n').getBytes()));
		System.setOut(new PrintStream(out, true));
		try{
			Server.main(args);
		}finally{
			System.setOut(console);
		}
		return out.toString();
	}
	
	void assertInOrder(String out, String... parts){
		int at = 0;
		for(String part : parts){
			// The search resumes at the previous match's start, not its end, so parts must come in
			// order, but two equal parts in a row can match the same text.
			at = out.indexOf(part, at);
			assertTrue(part + " in " + out, at >= 0);
		}
	}
	
	@Test
	public void enableKeepsEditedMessagesAndDisablesWithoutEconomy() throws Exception {
		assertInOrder(run(""), "Plugin successfully enabled.", "Plugin successfully disabled.", "by MilaZa");
		assertTrue(config.exists());
		FileWriter writer = new FileWriter(config);
		writer.write("config.messages.not-a-shop: Nothing here\n");
		writer.close();
		assertInOrder(run("a click"), "[to a] \u00A76[FrameShop] \u00A7fNothing here");
		assertInOrder(run("a /fs", "novault"), "Error: Could not load Economy!", "Plugin successfully disabled.", "Unknown command: /fs");
	}
	
	@Test
	public void infoLinesNeedPermissionAndAPlayer() throws Exception {
		String out = run("/fs|a /fshop|a deny frameshop.command|a /frameshop");
		// Counts messages to a: splitting on the tag gives one piece more than there are tags,
		// e.g. "x[to a]y[to a]z" gives 3 pieces for 2 messages.
		assertEquals(8, out.split("\\[to a\\]").length - 1);
		assertInOrder(out, "FrameShop by MilaZa", "Aliases: /fs | /fshop", "remove - Removes", "[to a] \u00A74You have no permission to do that!");
	}
	
	@Test
	public void createPriceRemoveAndRestart() throws Exception {
		assertInOrder(run("a give 264|a /fs create 1 trade|a /fs create -1 buy|a /fs create 12.5 buy|a /fs price"),
				"This mode is not available!", "Couldn't create shop.", "Shop successfully created.", "Price: 12.50");
		assertInOrder(run("a /fs price|a /fs remove|a /fs price|a deny frameshop.create|a /fs create 1 buy"),
				"Price: 12.50", "Removed shop.", "You have no permission");
		// -0.5 and 0.5 floor to blocks -1 and 0, so the price query looks at a different block
		// from the new shop.
		String out = run("a at -0.5 64 0|a /fs create 3 buy|a at 0.5 64 0|a /fs price");
		assertFalse(out, out.contains("Price"));
	}
	
	@Test
	public void buyAndSellMoveMoneyAndItems() throws Exception {
		// "b click 0 64 0" aims at the first shop from elsewhere. The buy takes b from 15 to 5 and
		// gives o 50 + 10 = 60, and the sale at 25 brings b to 30 and o to 35. n never ran money,
		// so it has no account.
		assertInOrder(run("o give 264|o /fs create 10 buy|o money 50|b money 15|b at 7 7 7|b click 0 64 0|b money 0|o money 0|b click 0 64 0|b money 0"
				+ "|o at 1 1 1|o /fs create 25 sell|b at 1 1 1|b click|b click|b money 0|o money 0|o /fs create 100 sell|b give 264|b click|o money 0"
				+ "|n give 1|n at 2 2 2|n /fs create 1 buy|b at 2 2 2|b click|b money 0"),
				"You bought 1 Diamond from a FrameShop for 10.00.", "b has 5.00", "o has 60.00", "Transaction could not finish", "b has 5.00",
				"You sold 1 Diamond to a FrameShop for 25.00.", "b has 30.00", "o has 35.00", "Transaction could not finish", "o has 35.00",
				"Transaction could not finish", "b has 30.00", "Plugin successfully disabled");
	}
	
	@Test
	public void framesOfShopsAreKeptAndNotAShopMessageCanBeOff() throws Exception {
		assertInOrder(run("a give 1|a click|a break|a /fs create 1 buy|a break"), "This is not a shop!", "frame broke", "frame was kept");
		FileWriter writer = new FileWriter(config);
		writer.write("config.messages.show-message-not-a-shop: false\n");
		writer.close();
		// Moving off 0 64 0 avoids the shop the previous run left there.
		assertFalse(run("a at 9 9 9|a click").contains("[to a]"));
	}
	
	@Test
	public void chestInventoryByLocationAndBlock(){
		World world = new World();
		Chest chest = new Chest();
		world.getBlockAt(new Location(world, 3, 4, 5)).setState(chest);
		// 3.5, 4.2 and 5.9 floor to block 3, 4, 5, where the chest sits.
		assertSame(chest.getInventory(), PlayerShopUtil.getPlayerShopChestInventory(new Location(world, 3.5, 4.2, 5.9)));
		assertSame(chest.getInventory(), PlayerShopUtil.getPlayerShopChestInventory(world.getBlockAt(new Location(world, 3, 4, 5))));
	}

}
