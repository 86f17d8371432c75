// The start example: plays the host's part with the stand-in in stubs/ and drives the mod from its
// @Mod class through one play-through, printing what the mod says along the way.
import com.selrafen.block.ModBlocks;
import com.selrafen.block.entity.EnergyInjectorBlockEntity;
import com.selrafen.entity.DimensionPortalEntity;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class Example {
    /**
     * These fields are shared by main, shiftClick and report, so the helpers act on the same
     * server and player without taking parameters.
     */
    private static MinecraftServer server;
    private static ServerPlayer player;

    public static void main(String[] args) throws Exception {
        // Each run gets a fresh world directory, so nothing from an earlier run is loaded.
        server = new MinecraftServer(Files.createTempDirectory("selrafen-world"));
        player = server.join("Steve");
        ServerLevel overworld = server.m_129783_();
        Minecraft client = Minecraft.m_91087_();

        BlockPos generatorPos = new BlockPos(0, 64, 3);
        // The injector sits on the generator's east face, the same layout HostTestBase uses.
        BlockPos injectorPos = generatorPos.m_121945_(Direction.EAST);
        System.out.println("== Steve places a Dimensional Generator at " + generatorPos + " and an Energy Injector beside it");
        overworld.place(generatorPos, ModBlocks.DIMENSIONAL_GENERATOR.get(), player);
        overworld.place(injectorPos, ModBlocks.ENERGY_INJECTOR.get(), player);
        report();

        System.out.println("== He opens the injector and shift-clicks redstone into it until it holds 500");
        // Eight stacks of 64 give 512 redstone, enough to reach 500. The tests show that the
        // injector stops at 500 and keeps the rest in its slot.
        for (int i = 0; i < 8; i++) player.m_150109_().m_36054_(new ItemStack(Items.f_42451_, 64));
        overworld.use(player, injectorPos);
        EnergyInjectorBlockEntity injector = (EnergyInjectorBlockEntity) overworld.m_7702_(injectorPos);
        // Each pass moves one stack into the injector's slot and ticks once so the injector can
        // turn it into energy. At 64 per stack, the loop runs eight times.
        while (injector.getEnergy() < 500) {
            shiftClick(Items.f_42451_);
            server.tick();
        }
        System.out.println("   injector energy: " + injector.getEnergy());
        player.m_6915_();

        System.out.println("== He opens the generator, puts a diamond in, and saves its screen");
        player.m_150109_().m_36054_(new ItemStack(Items.f_42415_, 1));
        overworld.use(player, generatorPos);
        // The tick after the diamond goes in lets the generator recompute its status before its
        // screen is drawn.
        shiftClick(Items.f_42415_);
        server.tick();
        Path png = Path.of("generator-screen.png").toAbsolutePath();
        client.screenshot(png);
        System.out.println("   screen saved to " + png);

        System.out.println("== He presses TELEPORT");
        // Clicks 60 pixels right and 60 down from the corner of a 176 by 166 box centred in the
        // window. For a 400 by 240 window this is (172, 97), the point the tests press.
        client.f_91080_.m_6375_((client.width - 176) / 2 + 60, (client.height - 166) / 2 + 60, 0);
        report();

        DimensionPortalEntity portal = overworld.entities.stream().filter(DimensionPortalEntity.class::isInstance)
                .map(DimensionPortalEntity.class::cast).findFirst().orElseThrow();
        System.out.println("== He steps into the portal at " + portal.m_20182_());
        player.m_6021_(portal.m_20185_(), portal.m_20186_(), portal.m_20189_());
        // The tick after moving onto the portal lets it act on the player; the next print shows
        // which level the player ended up in.
        server.tick();
        report();
        // Math.floor on x and z keeps negative coordinates in the right block, because a plain int
        // cast rounds toward zero; y is taken as one below the feet.
        BlockPos feet = new BlockPos((int) Math.floor(player.m_20185_()), (int) player.m_20186_() - 1, (int) Math.floor(player.m_20189_()));
        System.out.println("   now in " + player.m_9236_().m_46472_().location + " at " + player.m_20182_()
                + ", standing on " + player.m_9236_().m_8055_(feet));

        System.out.println("== He stays until the dimension collapses");
        // Ticks and reports once per tick until the player's level is the overworld again, so the
        // loop ends only when the collapse sends the player back.
        while (player.m_9236_() != overworld) {
            server.tick();
            report();
        }
        System.out.println("== Steve is back in " + player.m_9236_().m_46472_().location + " at " + player.m_20182_()
                + String.format(", %.1f blocks from the generator", Math.sqrt(player.m_20275_(generatorPos.x() + 0.5, generatorPos.y(), generatorPos.z() + 0.5))));
        server.stop();
    }

    /** Shift-clicks the first stack of the item in the player's part of the open menu. */
    private static void shiftClick(Item item) {
        AbstractContainerMenu menu = player.f_36096_;
        // Only slots 0 to 35, the player's part in MachineMenu's order, are searched. The first
        // match is moved and the rest are left alone; if nothing matches, nothing happens.
        for (int i = 0; i < 36; i++) {
            if (menu.m_38853_(i).m_7993_().m_41720_() == item) {
                menu.m_7648_(player, i);
                return;
            }
        }
    }

    /** Prints and clears what the mod said since the last report; the action-bar timer every 10 seconds. */
    private static void report() {
        print("chat", player.chat);
        player.actionBar.stream().filter(text -> text.endsWith("0")).forEach(text -> System.out.println("   [action bar] " + text.replaceAll("\u00a7.", "")));
        player.actionBar.clear();
        for (ServerLevel level : server.levels()) {
            print("sound", level.sounds);
            print("explosion", level.explosions);
            level.entities.stream().filter(LightningBolt.class::isInstance).forEach(e -> System.out.println("   [lightning] at " + e.m_20182_()));
            // Bolts are removed after printing so that each one is reported only once.
            level.entities.removeIf(LightningBolt.class::isInstance);
        }
    }

    private static void print(String kind, List<String> lines) {
        lines.forEach(line -> System.out.println("   [" + kind + "] " + line.replaceAll("\u00a7.", "")));
        // Clearing the list after printing makes each report show only what arrived since the
        // previous one.
        lines.clear();
    }
}
